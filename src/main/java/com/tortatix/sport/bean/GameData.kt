/*
 * Groups a list of Game entries with a default_index value.
 */
package com.tortatix.sport.bean

data class GameData(
    val default_index: Int,
    val list: List<Game>
)
