package com.tortatix.sport.bean

/**
 * Property names match the JSON keys in json.json exactly, because Gson maps fields by name.
 */
data class Wallpaper(
    //作者头像
    val AuthorAvatar: String,
    //作者id
    val AuthorID: Int,
    //作者名称
    val AuthorName: String,
    //图片原地址
    val Image: String,
    //图片类型
    val ImageType: Int,
    //是否是用户自主上传的壁纸
    val IsUserUpload: Int,
    //标签
    val Labels: String,
    //锁定类型
    val LockType: Int,
    //唯一id
    val PicInfoID: Int,
    //收费类型
    val PriceType: Int,
    //来源
    val Source: String,
    //图片压缩原地址
    val ThumbImage: String,
    //标题
    val Title: String,
    //视频地址
    val VideoUrl: String
)
