package com.tortatix.sport.bean

/**
 * One page of D items; prevDate and nextDate are kept as strings, not parsed dates.
 */
data class DataGamneItem(
    val finishFlag: Boolean,
    val list: List<D>,
    val nextDate: String,
    val prevDate: String
)
