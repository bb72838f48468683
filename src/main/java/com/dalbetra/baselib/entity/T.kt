/*
 * Holds an immutable pairing of an integer id with img and url strings; equality, hashing and copy
 * come from all three.
 */
package com.dalbetra.baselib.entity

data class T(
    val id: Int,
    val img: String,
    val url: String
)
