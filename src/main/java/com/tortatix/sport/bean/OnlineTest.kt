/*
 * Immutable holder of one default string and three user tag strings.
 */
package com.tortatix.sport.bean

data class OnlineTest(
    val default: String,
    val usertag1: String,
    val usertag2: String,
    val usertag3: String
)
