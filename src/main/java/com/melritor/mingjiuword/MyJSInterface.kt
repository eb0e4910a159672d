package com.melritor.mingjiuword

import android.webkit.WebView

class MyJSInterface {
    companion object {
        /** Runs name(params) in the page, name() when params is null. */
        fun executeJSFunction(webView: WebView, name: String, params: String?) =
            webView.evaluateJavascript("$name(${params ?: ""})", null)
    }
}
