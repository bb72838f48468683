package com.tortatix.sport.bean

/**
 * One page of Match items; prevDate and nextDate are kept as strings, not parsed dates.
 */
data class DataGamneItem(
    val finishFlag: Boolean,
    val list: List<Match>,
    val nextDate: String,
    val prevDate: String
)
