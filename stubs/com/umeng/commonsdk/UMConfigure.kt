// Stand-in for Umeng's analytics, served only as an AAR: it reports nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    fun setLogEnabled(enabled: Boolean) {}

    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {}
}
