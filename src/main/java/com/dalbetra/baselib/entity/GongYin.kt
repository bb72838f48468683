/*
 * Wraps exactly one GongYingMessageHelper and adds no fields or logic of its own.
 */
package com.dalbetra.baselib.entity

data class GongYin(
    val messageHelper: GongYingMessageHelper
)
