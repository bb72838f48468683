/*
 * Holds one record as an immutable value of read-only properties, with no behaviour of its own, so
 * it can be compared, copied or written through Java serialization.
 */
package com.dalbetra.baselib.entity

import java.io.Serializable

/**
 * The data class derives equals, hashCode, toString, copy and componentN from every constructor
 * property. Every property is non-null, so each must be supplied. The Any-typed ones carry no
 * static type, so readers must cast them. Java serialization fails with NotSerializableException
 * if any of them holds a non-serializable object.
 */
data class Result3(
    val area: String,
    val cancel: Any,
    val company: Any,
    val consignee: String,
    val consigneePhone: String,
    val currentCity: String,
    val deliveryPlace: String,
    val distance: Double,
    val finishTime: String,
    val flag: Any,
    val fpingjia: Any,
    val fprovince: String,
    val fromCity: String,
    val htmlPath: String,
    val htmlPathM: String,
    val id: Int,
    val idCard: String,
    val itemName: String,
    val itemPhoto: Any,
    val itemType: String,
    val itemValue: Int,
    val itemWeight: Double,
    val jdphone: Any,
    val jingwei: String,
    val jpingjia: Any,
    val liuyan: String,
    val onlinePayType: Any,
    val paymentType: String,
    val pickupTime: String,
    val pingjiatime: Any,
    val premium: Any,
    val prepaidPay: Any,
    val receiveTime: String,
    val receiverCity: String,
    val receivingLand: String,
    val resource: String,
    val shipper: String,
    val shipperPhone: String,
    val shippingCost: Double,
    val status: Any,
    val textExplain: String,
    val time: String,
    val toCity: String,
    val toarea: String,
    val tprovince: String,
    val type: String,
    val unitprice: Any,
    val userid: String,
    val vbox: String,
    val vehicle: String,
    val vlength: String,
    val voiceExplain: Any,
    val volume: Any,
    val vtype: String,
    val wxPayNo: Any
):Serializable
