/*
 * Immutable, Serializable description of one menu entry: its id, label, parent id, API and match
 * URLs, sort key and type, plus flags for editing, recommendation and video autoplay.
 */
package com.tortatix.sport.bean

import java.io.Serializable

data class MenuItem(val api: String,
                    val auto_play_video: Boolean,
                    val default_selected_time: String,
                    val editable: Boolean,
                    val id: Int,
                    val index_match_url: String,
                    val label: String,
                    val pid: String,
                    val recommend: Boolean,
                    val sort: String,
                    val type: String) : Serializable
