/*
 * Sends an image file to the server as a multipart POST to the upload path under baseUrl, with
 * type and imgType as extra form parts. postImageFile builds the file part and a Retrofit client
 * on the caller's thread. It then makes a blocking call on a new thread and only logs the reply's
 * msg or the IOException, returning nothing to the caller.
 */
package com.melritor.mingjiuword

import com.melritor.mingjiuword.retrofit.Data
import com.melritor.mingjiuword.retrofit.ResponseUploadData
import com.melritor.tioappshell.LogUtils

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import java.io.File
import java.io.IOException

import kotlin.concurrent.thread

object HttpApi {
    /** The app's server: the setting that points uploads elsewhere. */
    var baseUrl = "https://example.com/"

    interface Service {
        @Multipart
        @POST("upload")
        fun postImageFile(@Part file: MultipartBody.Part, @Part("type") type: Int, @Part("imgType") imgType: Int): Call<ResponseUploadData<Data>>
    }

    fun getInstance() = this

    /** Uploads the file at path off the main thread and logs the reply. */
    fun postImageFile(path: String, type: Int, imgType: Int) {
        val file = File(path)
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(null, file))
        // baseUrl is read on every call, so changing it redirects the next upload; Retrofit
        // rejects a base URL that does not end in a slash.
        val service = Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        thread {
            val call = service.create(Service::class.java).postImageFile(part, type, imgType)
            // body() is null when the server answers with an error status, so such a reply logs
            // "upload: null".
            LogUtils.v(try { "upload: " + call.execute().body()?.msg } catch (e: IOException) { "upload failed: $e" })
        }
    }
}
