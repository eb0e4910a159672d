/*
 * Sets up the analytics, WeChat, photo-album and push SDKs when the application starts. It also
 * keeps mutable values in the companion object; imgType is read each time a picked photo is
 * uploaded.
 */
package com.melritor.mingjiuword

import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.melritor.tioappshell.BaseApplication
import com.melritor.tioappshell.IntentAlbumUtils
import com.melritor.tioappshell.JSInterface
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

import java.io.File

class App : BaseApplication() {
    override fun onCreate() {
        // The base class setup runs first, as Android requires for onCreate overrides.
        super.onCreate()

        //umeng
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin(WXAPPID, WXAPPSECRET)

        // A picked photo is uploaded at once. imgType is read when the callback fires, not when it
        // is registered, so the value set before the album opens is the one sent.
        IntentAlbumUtils.getInstence().defaultPhotoSuccess = object : IntentAlbumUtils.PhoteSuccess {
            fun cancel() {
            }

            override fun setPhote(path: String) {
                HttpApi.getInstance().postImageFile(path, JSInterface.uploadSelectedImgType, imgType)
            }

            override fun setFile(file: File) {
            }
        }

        externalJSInterface = MyJSInterface()

        //jpush
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        Log.d("App", "RegistID:" + JPushInterface.getRegistrationID(this))
    }

    companion object {
        const val WXAPPID = "WECHAT_APP_ID_PLACEHOLDER"
        const val WXAPPSECRET = "WECHAT_APP_SECRET_PLACEHOLDER"

        var imgType: Int = 0
        var protectFlag: Int = -1
    }
}
