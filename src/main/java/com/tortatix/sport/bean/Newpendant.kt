/*
 * Immutable, Serializable record of a titled item with a source, type, URL, scheme, width and
 * height.
 */
package com.tortatix.sport.bean

import java.io.Serializable

/**
 * level is typed Any, so the object serializes only when that value is itself Serializable.
 */
data class Newpendant(
    val from: String,
    val height: Int,
    val level: Any,
    val scheme: String,
    val title: String,
    val type: String,
    val url: String,
    val width: Int
): Serializable
