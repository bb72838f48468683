/*
 * Holds one page of GongYingResult items with the same paging counters that Entity2 uses for
 * Result3.
 */
package com.dalbetra.baselib.entity

data class GongYingEntity(
    val actionUrl: Any,
    val entity: Any,
    val firstPage: Boolean,
    val nextPage: Int,
    val pageSize: Int,
    val prePage: Int,
    val result: List<GongYingResult>,
    val startPage: Int,
    val totalCount: Int,
    val totalPages: Int
)
