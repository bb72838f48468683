/*
 * Holds one page of results in result, along with the page-count and position fields.
 */
package com.dalbetra.baselib.entity

/**
 * actionUrl and entity are typed Any, so callers must cast them. The class is not Serializable.
 */
data class Entity(
    val actionUrl: Any,
    val entity: Any,
    val firstPage: Boolean,
    val nextPage: Int,
    val pageSize: Int,
    val prePage: Int,
    val result: List<Result1>,
    val startPage: Int,
    val totalCount: Int,
    val totalPages: Int
)
