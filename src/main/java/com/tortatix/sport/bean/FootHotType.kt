/*
 * Holds a name, a url and an img, and all three fields are mutable.
 */
package com.tortatix.sport.bean

data class FootHotType(
    var name: String,
    var url: String,
    var img: String
)
