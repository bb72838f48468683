/*
 * Wraps a single MessageHelper2 value in an immutable data class.
 */
package com.dalbetra.baselib.entity

data class Hy(
    val messageHelper: MessageHelper2
)
