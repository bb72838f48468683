/*
 * Immutable record of four share strings, Serializable so Java serialization can carry it.
 */
package com.tortatix.sport.bean

import java.io.Serializable

data class ShareData(
    val content: String,
    val share_thumb_url: String,
    val title: String,
    val url: String
) : Serializable
