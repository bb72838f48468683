/*
 * Holds one news record as an immutable value whose properties are all typed Any, so readers must
 * cast or type-check each one before use.
 */
package com.dalbetra.baselib.entity

/**
 * Generated equals, hashCode, copy and componentN cover every property below, in declared order.
 */
data class News(
    val collect: Any,
    val content: Any,
    val contentPath: Any,
    val contentPathM: Any,
    val createtime: Any,
    val description: Any,
    val dianzan: Any,
    val hot: Any,
    val id: Any,
    val intro: Any,
    val keyword: Any,
    val monthHot: Any,
    val photo1: Any,
    val photo2: Any,
    val photo3: Any,
    val pingjia: Any,
    val recommend: Any,
    val sendtime: Any,
    val share: Any,
    val status: Any,
    val tag: Any,
    val tagHtml: Any,
    val title: Any,
    val todayHot: Any,
    val type: Any,
    val typeZ: Any,
    val userid: Any,
    val videoUrl: Any,
    val weekHot: Any
)
