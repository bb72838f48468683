/*
 * Groups a menu item list with launch, channel and index settings.
 */
package com.tortatix.sport.bean

data class Data(
    val big_image_slide: Int,
    val change_channel: Int,
    val default_index: Int,
    val list: List<MenuItem>,
    val max_launch: Int,
    val online_test: OnlineTest
)
