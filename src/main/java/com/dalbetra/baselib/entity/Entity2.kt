/*
 * Holds one page of Result3 items plus the paging counters that place that page among all pages.
 */
package com.dalbetra.baselib.entity

data class Entity2(
    val actionUrl: Any,
    val entity: Any,
    val firstPage: Boolean,
    val nextPage: Int,
    val pageSize: Int,
    val prePage: Int,
    val result: List<Result3>,
    val startPage: Int,
    val totalCount: Int,
    val totalPages: Int
)
