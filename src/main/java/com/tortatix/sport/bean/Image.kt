/*
 * Immutable value for one image: width, height, MIME type, size, and both full and thumbnail URLs.
 */
package com.tortatix.sport.bean

import java.io.Serializable

/**
 * Serializable, so a MiniTopContent holding a list of these can also be serialized.
 */
data class Image(
    val apithumb: String,
    val apiurl: String,
    val height: Int,
    val mime: String,
    val size: Int,
    val thumb: String,
    val url: String,
    val width: Int
): Serializable
