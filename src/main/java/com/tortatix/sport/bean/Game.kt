/*
 * Describes one game entry with its api, league and sort fields, and implements Serializable.
 */
package com.tortatix.sport.bean

import java.io.Serializable

data class Game(
    val api: String,
    val id: Int,
    val label: String,
    val league_id: Int,
    val sort: Int,
    val type: String
):Serializable
