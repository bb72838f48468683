package com.dalbetra.baselib.entity

import java.io.Serializable

//服务商详情结果
data class GongYingResult(
    val address: String,
    val companyId: Any,
    val companyName: String,
    val companyUrl: String,
    val conCard: Any,
    val createtime: String,
    val driveLicense: Any,
    val driverLicense: Any,
    val email: Any,
    val htmlPath: String,
    val htmlPathM: String,
    val id: Int,
    val idcard: Any,
    val jianJie: String,
    val phone: String,
    val positiveCard: Any,
    val positivePhoto: Any,
    val realName: String,
    val service: String,
    val serviceType: Any,
    val status: String,
    val telephone: Any,
    val ttype: Any,
    val userid: String,
    val vbox: Any,
    val vehicleNo: Any,
    val vehicleType: Any,
    val vip: String,
    val vlength: Any,
    val vtype: Any,
    val wangzhi: Any,
    val xphoto1: String,
    val xphoto2: String,
    val xphoto3: String,
    val xphoto4: String,
    val zhiZhao: String
):Serializable
