/*
 * Bundles a GongYingEntity page with message and result strings, while list and status are left
 * untyped as Any.
 */
package com.dalbetra.baselib.entity

data class GongYingMessageHelper(
    val entity: GongYingEntity,
    val list: Any,
    val message: String,
    val result: String,
    val status: Any
)
