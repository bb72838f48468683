/*
 * Same four strings as TeamAEvent, but a distinct type, so the two never compare equal.
 */
package com.tortatix.sport.bean

data class TeamBEvent(
    val code: String,
    val color: String,
    val logo: String,
    val title: String
)
