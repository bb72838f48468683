/*
 * Holds an author's profile fields; two are typed Any, and Serializable lets the whole object pass
 * through Java serialization.
 */
package com.tortatix.sport.bean

import java.io.Serializable

data class Author(
    val avatar: String,
    val bg_image: String,
    val gender: String,
    val hide_declaration: String,
    val icon: String,
    val identintro: Any,
    val level: String,
    val medal_desc: Any,
    val medal_url: String,
    val name: String,
    val newpendant: List<Newpendant>,
    val scheme: String,
    val user_id: Int
):Serializable
