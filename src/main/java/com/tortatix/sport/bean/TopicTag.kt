/*
 * Immutable content and scheme string pair, Serializable so Java serialization can carry it.
 */
package com.tortatix.sport.bean

import java.io.Serializable

data class TopicTag(
    val content: String,
    val scheme: String
) : Serializable
