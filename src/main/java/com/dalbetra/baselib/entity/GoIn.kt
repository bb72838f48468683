/*
 * Pairs two integer fields, goh5 and goin, with no logic of its own.
 */
package com.dalbetra.baselib.entity

data class GoIn(
    val goh5: Int,
    val goin: Int
)
