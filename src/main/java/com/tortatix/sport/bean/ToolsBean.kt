/*
 * Immutable record of icon, id, name and url strings; equality compares all four.
 */
package com.tortatix.sport.bean

data class ToolsBean(
    val icon: String,
    val id: String,
    val name: String,
    val url: String
)
