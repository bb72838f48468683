/*
 * Immutable record of an expert's avatar, name, coloured tag and live status, with the status kept
 * as a String.
 */
package com.tortatix.sport.bean

data class MatchExpertLiveInfo(
    val expert_avatar: String,
    val is_living: String,
    val name: String,
    val tag: String,
    val tag_color: String
)
