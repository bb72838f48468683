/*
 * Groups a msg string and a rESULT string with a non-null list of T entries.
 */
package com.dalbetra.baselib.entity

data class Update1(
    val msg: String,
    val rESULT: String,
    val t: List<T>
)
