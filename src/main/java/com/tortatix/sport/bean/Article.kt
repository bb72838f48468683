package com.tortatix.sport.bean

import java.io.Serializable

/**
 * 文章单条对象包含 topic_tags
 */
data class Article(
    val add_to_tab: String,
    val author: Author,
    val author_classify: String,
    val b_description: String,
    val category: String,//分类
    val changetop: Int,
    val channel: String,
    val click_from: String,
    val collection_type: Any,
    val comments_total: Int,
    val description: String,
    val hot_img: String,
    val id: Int,
    val ignore: String,
    val is_redirect_h5: Boolean,
    val is_video: Boolean,
    val lasttime: Int,
    val mini_top_content: MiniTopContent,
    val mintop_see: Int,
    val new_video_detail: Any,
    val published_at: String,
    val relate_type: String,
    val scheme: String,
    val secondary_category: List<String>,
    val share: String,
    val share_data: ShareData,
    val share_title: String,
    val show_comments: Boolean,
    val show_time: Long,
    val showid: String,
    val showtype: String,
    val sort_timestamp: Int,
    val stat_data: StatData,
    val style: String,
    val template: String,
    val thumb: String,
    val title: String,
    val top: Boolean,
    val top_color: String,
    val topic_tags: List<TopicTag>,
    val url: String,
    val url1: String,
    val ut: String,
    val whos: Int
) : Serializable
