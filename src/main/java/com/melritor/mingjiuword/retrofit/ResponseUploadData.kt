package com.melritor.mingjiuword.retrofit

/**
 * Data results gotten from server
 *
 */
class ResponseUploadData<T>(code: Int?, data: T? = null, msg: String?) {

    /**
     * Result code from server
     */
    val code: Int? = code

    /**
     * Tip message from server
     */
    val msg: String? = msg

    /**
     * The generic data which contains the real responding data gotten from server
     */
    var data: T? = data

}
