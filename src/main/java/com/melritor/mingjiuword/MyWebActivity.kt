/*
 * Opens a web page activity, passing the URL, title styling and a news flag as intent extras.
 * While the activity is alive, it listens on the default EventBus for NotifyEvent. Each event
 * calls the page's goToNews JavaScript function. Registration and removal are both guarded by
 * isRegistered.
 */
package com.melritor.mingjiuword

import android.content.Intent
import android.os.Bundle
import android.support.annotation.DrawableRes

import com.melritor.mingjiuword.events.NotifyEvent
import com.melritor.tioappshell.LogUtils
import com.melritor.tioappshell.PageUtils
import com.melritor.tioappshell.WebActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyWebActivity : WebActivity() {
    companion object {

        /**
         * Only the title and URL extras are set here. The colour and back-icon extras are left
         * out.
         */
        fun go(url: String, title: String) {
            val intent = Intent()
            intent.putExtra("key_show_title", title)
            intent.putExtra("key_url", url)
            PageUtils.startActivity(MyWebActivity::class.java, intent)
        }

        fun go(url: String, title: String, bgColor: Int, txtColor: Int, @DrawableRes backIcon: Int) {
            val intent = Intent()
            intent.putExtra("key_show_title", title)
            intent.putExtra("key_show_title_bgcolor", bgColor)
            intent.putExtra("key_show_title_text_color", txtColor)
            intent.putExtra("key_show_title_backicon", backIcon)
            intent.putExtra("key_url", url)
            PageUtils.startActivity(MyWebActivity::class.java, intent)
        }

        /**
         * No title extra is set here. FLAG_ACTIVITY_NEW_TASK lets Android start the activity from
         * a context that is not an activity.
         */
        fun go(url: String, newTask: Boolean,isGotoNews: Boolean = false) {
            val intent = Intent()
            if (newTask)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("key_url", url)
            intent.putExtra("isGotoNews", isGotoNews)
            PageUtils.startActivity(MyWebActivity::class.java, intent)
        }

    }

    /**
     * Copied from the launching intent in onCreate. It is false when the extra is missing.
     */
    var isGotoNews = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isGotoNews = intent.getBooleanExtra("isGotoNews", false)
    }

    /**
     * No threadMode is given, so EventBus runs this handler on the posting thread.
     */
    @Subscribe
    fun onNotifyEvent(event: NotifyEvent) {
        LogUtils.v("onNotifyClickEvent")
        MyJSInterface.executeJSFunction(webView, "goToNews", null)
    }


    /**
     * Unregistering stops EventBus from holding this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * CLEAR_TOP finishes any activities above an existing launcher instance. The !! throws if
     * there is no launch intent.
     */
    private fun protectApp() {
        val launchIntent = packageManager.getLaunchIntentForPackage(application.packageName)!!
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(launchIntent)
    }
}
