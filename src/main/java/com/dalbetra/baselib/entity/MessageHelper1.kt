/*
 * Same shape as MessageHelper, but the entity is typed and the list is untyped.
 */
package com.dalbetra.baselib.entity

data class MessageHelper1(
    val entity: Entity,
    val list: Any,
    val message: String,
    val result: String,
    val status: Any
)
