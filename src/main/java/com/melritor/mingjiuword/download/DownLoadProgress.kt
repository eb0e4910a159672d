package com.melritor.mingjiuword.download

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.StrictMode

import java.io.File
import java.net.URL

import kotlin.concurrent.thread

class DownLoadProgress(private val context: Context) {
    /** Downloads url into the app's files as fileName under a progress dialog, then installs it. */
    fun showProgress(url: String, fileName: String) {
        val dialog = ProgressDialog.show(context, null, "正在下载")
        val file = File(context.filesDir, fileName)
        thread {
            val done = runCatching { file.writeBytes(URL(url).readBytes()) }.isSuccess
            Handler(Looper.getMainLooper()).post {
                dialog.dismiss()
                if (done) {
                    // Lets a file:// Uri through on Android 7+.
                    StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                    context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"))
                }
            }
        }
    }
}
