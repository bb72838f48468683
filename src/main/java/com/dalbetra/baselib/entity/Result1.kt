package com.dalbetra.baselib.entity

import java.io.Serializable

/**
 * Serializable lets an instance be
 * written as a whole, for example into an Intent extra or a Bundle; every field must then be
 * serializable at runtime too. The fields typed Any give no compile-time check of that, so a value
 * that is not serializable makes the write fail. No field is nullable, so Kotlin rejects null for
 * every constructor argument.
 */
data class Result1(
    val address: String,
    val carry: String,                                      // 搬运设备
    val carryTool: String,                                  // 仓储设备
    val city: String,
    val ckIt: String,                                       // 仓储ID
    val companyName: String,
    val contacter: String,                                  // 联系人
    val createtime: String,
    val csize20unbox: Any,
    val csize40unbox: Any,
    val descriptions: String,
    val endTime: String,
    val fireProof: Any,                                     // 是否有防火设备
    val firefight: String,
    val floor: String,
    val htmlPath: String,
    val htmlPathM: String,
    val id: Int,
    val image1: String,
    val image2: String,
    val image3: String,
    val image4: String,
    val layerHigh: String,                                  // 仓储层高
    val layerNum: String,
    val leastTime: Any,
    val managerSystem: String,                              // 仓储系统
    val officeArea: String,                                 // 管理相关区域
    val phone: String,
    val preWeight: Any,
    val price: Any,                                         // 仓储价格
    val priceUnit1: Any,                                    // 仓储价格单位
    val priceUnit2: String,
    val province: String,
    val qq: String,
    val recommend: Any,
    val roomArea: Int,
    val roomAreaUnit: String,                               // 仓储面积单位
    val service: String,                                    // 相关服务
    val stackArea: String,
    val startTime: String,
    val storageProperty: String,                            // 仓储物性
    val storageType: String,
    val structs: String,
    val timeUnit: String,
    val title: String,                                      // 仓储名称
    val unloadFee: Any,
    val unloadUnit: String,
    val usableArea: Any,                                    // 仓储面积
    val usableAreaUnit: String,                             // 仓储面积单位
    val userid: String,
    val weixin: Any
) : Serializable
