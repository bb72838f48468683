/*
 * Mutable record describing one class: text, link, picture and difficulty.
 */
package com.tortatix.sport.bean

data class ClassData(
    var name: String,
    var msg: String,
    var url: String,
    var difficulty: Float,
    var pic: String
)
