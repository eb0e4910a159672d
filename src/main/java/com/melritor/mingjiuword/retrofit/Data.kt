/*
 * An immutable value that pairs a file path with an integer image id.
 */
package com.melritor.mingjiuword.retrofit

data class Data(val filePath: String, val imageId: Int)
