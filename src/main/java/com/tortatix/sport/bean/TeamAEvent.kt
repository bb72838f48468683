/*
 * Immutable record of code, color, logo and title strings, not Serializable.
 */
package com.tortatix.sport.bean

data class TeamAEvent(
    val code: String,
    val color: String,
    val logo: String,
    val title: String
)
