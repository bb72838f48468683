/*
 * Immutable record with an untyped entity and status, a typed list, and two strings.
 */
package com.dalbetra.baselib.entity

data class MessageHelper(
    val entity: Any,
    val list: List<Ts>,
    val message: String,
    val result: String,
    val status: Any
)
