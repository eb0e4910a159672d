// Stand-in for Umeng's share service, which no registry serves: it shares nothing.
package com.umeng.socialize

object PlatformConfig {
    fun setWeixin(appId: String, appSecret: String) {}
}
