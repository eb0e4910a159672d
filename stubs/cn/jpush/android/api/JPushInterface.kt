// Stand-in for the JPush client, which no registry serves: it registers nowhere, so has no ID.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    fun setDebugMode(debug: Boolean) {}

    fun init(context: Context) {}

    fun getRegistrationID(context: Context) = ""
}
