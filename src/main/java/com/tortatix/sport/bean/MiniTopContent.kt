/*
 * Immutable, Serializable content item with text, image and praise totals, and its list of Image
 * values.
 */
package com.tortatix.sport.bean

import java.io.Serializable

/**
 * image_total is stored on its own and is never checked against images.size.
 */
data class MiniTopContent(
    val content: String,
    val image_total: Int,
    val images: List<Image>,
    val praise_total: Int
): Serializable
