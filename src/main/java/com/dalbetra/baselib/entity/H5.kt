/*
 * Holds two integer flags and two URL strings as one immutable value.
 */
package com.dalbetra.baselib.entity

data class  H5 (
    val isUpdate: Int,
    val isWap: Int,
    val sudateUrl: String,
    val wapUrl: String
)
