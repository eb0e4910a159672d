/*
 * Runs the app under Robolectric against a MockWebServer. The tests check that a picked photo is
 * uploaded with its type fields, that MyWebActivity pages open styled and react to push broadcasts
 * and title clicks, and that PromptDialog installs an update after asking for install permission.
 */
package com.melritor.mingjiuword

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melritor.mingjiuword.retrofit.VersionData
import com.melritor.tioappshell.IntentAlbumUtils
import com.melritor.tioappshell.JSInterface

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /**
     * Removes the app's last started intent from the shadow's queue and runs MyWebActivity from it
     * through resume, so each go call needs exactly one next.
     */
    private fun next() = Robolectric.buildActivity(MyWebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

    private fun title(page: MyWebActivity) = (page.webView.parent as ViewGroup).getChildAt(0) as TextView

    @Test
    fun pickedPhotoIsUploadedWithItsTypes() {
        HttpApi.baseUrl = server.url("/").toString()
        JSInterface.uploadSelectedImgType = 3
        App.imgType = 7
        val photo = File.createTempFile("photo", ".jpg").apply { writeText("PHOTO") }
        IntentAlbumUtils.getInstence().defaultPhotoSuccess!!.setPhote(photo.path)
        // Waits because the upload runs on a background thread; a null result means no request
        // arrived, and the !! fails the test.
        val body = server.takeRequest(9, TimeUnit.SECONDS)!!.body.readUtf8()
        // A part's value follows the blank line after its headers, so 3 and 7 must come after the
        // type and imgType headers, which follow the file bytes.
        assertTrue(Regex("(?s)PHOTO.*\"type\".*?\r\n\r\n3\r\n.*\"imgType\".*?\r\n\r\n7\r\n").containsMatchIn(body))
    }

    @Test
    fun pagesOpenWithTitleAndColoursAndRunGoToNewsOnPushClick() {
        MyWebActivity.go("http://m/a", true, true)
        assertNotEquals(0, shadowOf(app).peekNextStartedActivity().flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertTrue(next().isGotoNews)
        assertTrue((app as App).externalJSInterface is MyJSInterface)
        MyWebActivity.go("http://m/b", "B")
        val plain = next()
        assertEquals("http://m/b", shadowOf(plain.webView).lastLoadedUrl)
        assertEquals("B", title(plain).text)
        MyWebActivity.go("http://m/c", "C", Color.RED, Color.WHITE, android.R.drawable.ic_delete)
        val page = next()
        assertEquals(Color.WHITE, title(page).currentTextColor)
        assertEquals(Color.RED, (title(page).background as ColorDrawable).color)
        app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.packageName))
        // Broadcast receivers run only once the main looper is idled, so this must come before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("goToNews()", shadowOf(page.webView).lastEvaluatedJavascript)
        title(page).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun forcedUpdateAsksForInstallPermissionThenInstalls() {
        server.enqueue(MockResponse().setBody("APK"))
        val activity = Robolectric.setupActivity(Activity::class.java)
        // A forceUpdate of Y hides the exit button, and the url points the download at the queued
        // APK body.
        val dialog = PromptDialog(activity, VersionData(server.url("/a.apk").toString(), "Y", "new"))
        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.tv_exit).visibility)
        PromptDialog(activity, VersionData("", "N", "")).apply { show(); requireViewById<View>(R.id.tv_exit).performClick(); assertFalse(isShowing) }
        dialog.requireViewById<View>(R.id.tv_sure).performClick()
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", ask.intent.action)
        assertEquals(12002, ask.requestCode)
        dialog.onActivityResult(12002, Activity.RESULT_OK, null)
        // The download runs off the main thread, so this polls up to 100 times at 50 ms, idling
        // the looper so the posted install can start; it throws if nothing starts.
        val install = (1..100).firstNotNullOf {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install Uri is a file path, so the saved bytes must read back as the mock body.
        assertEquals("APK", File(install.data!!.path!!).readText())
    }
}
