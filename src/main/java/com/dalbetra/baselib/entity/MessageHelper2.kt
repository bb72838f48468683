/*
 * Mirrors MessageHelper1, except that its entity field is typed as Entity2.
 */
package com.dalbetra.baselib.entity

data class MessageHelper2(
    val entity: Entity2,
    val list: Any,
    val message: String,
    val result: String,
    val status: Any
)
