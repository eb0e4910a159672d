// Stand-in for the maker's page library: only the members this app calls.
package com.melritor.tioappshell

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import java.io.File

open class BaseApplication : Application() {
    var externalJSInterface: Any? = null
    var front: Activity? = null

    override fun onCreate() {
        super.onCreate()
        PageUtils.app = this
    }
}

open class WebActivity : Activity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        page.addView(TextView(this).apply {
            text = intent.getStringExtra("key_show_title")
            setBackgroundColor(intent.getIntExtra("key_show_title_bgcolor", 0))
            setTextColor(intent.getIntExtra("key_show_title_text_color", Color.BLACK))
            setCompoundDrawablesWithIntrinsicBounds(intent.getIntExtra("key_show_title_backicon", 0), 0, 0, 0)
            setOnClickListener { finish() }
        })
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        (application as BaseApplication).externalJSInterface?.let { webView.addJavascriptInterface(it, "external") }
        webView.loadUrl(intent.getStringExtra("key_url")!!)
        page.addView(webView)
        setContentView(page)
    }

    override fun onResume() {
        super.onResume()
        (application as BaseApplication).front = this
    }

    override fun onPause() {
        super.onPause()
        (application as BaseApplication).front = null
    }
}

object PageUtils {
    lateinit var app: BaseApplication

    fun startActivity(cls: Class<*>, intent: Intent) {
        val context = app.front ?: app
        context.startActivity(intent.setClass(context, cls))
    }
}

object IntentAlbumUtils {
    var defaultPhotoSuccess: PhoteSuccess? = null

    fun getInstence() = this

    interface PhoteSuccess {
        fun setPhote(path: String)
        fun setFile(file: File)
    }
}

object JSInterface {
    var uploadSelectedImgType = 0
}

object LogUtils {
    fun v(msg: String) = Log.v("tioappshell", msg)
}
