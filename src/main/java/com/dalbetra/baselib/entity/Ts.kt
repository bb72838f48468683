/*
 * Holds one record's text, paths, timestamps, type labels and integer counters as immutable,
 * non-null properties. The data class derives equality, hashing and copy from every field, and
 * Serializable lets Java object serialization write and read it.
 */
package com.dalbetra.baselib.entity

import java.io.Serializable

/**
 * photo2, photo3 and tagHtml are typed Any, so they accept any non-null value, and serializing a
 * Ts succeeds only when those values are serializable too.
 */
data class Ts(
    val collect: Int,
    val content: String,
    val contentPath: String,
    val contentPathM: String,
    val createtime: String,
    val description: String,
    val dianzan: Int,
    val hot: Int,
    val id: Int,
    val intro: String,
    val keyword: String,
    val monthHot: Int,
    val photo1: String,
    val photo2: Any,
    val photo3: Any,
    val pingjia: Int,
    val recommend: Int,
    val sendtime: String,
    val share: Int,
    val status: String,
    val tag: String,
    val tagHtml: Any,
    val title: String,
    val todayHot: Int,
    val type: String,
    val typeZ: String,
    val userid: String,
    val videoUrl: String,
    val weekHot: Int
):Serializable
