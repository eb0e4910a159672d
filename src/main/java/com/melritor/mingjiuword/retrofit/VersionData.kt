/*
 * Holds an update's download url, force flag and message, each nullable.
 */
package com.melritor.mingjiuword.retrofit

data class VersionData(val url: String?, val forceUpdate: String?, val content: String?)
