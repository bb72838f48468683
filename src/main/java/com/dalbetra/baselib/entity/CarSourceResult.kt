/*
 * Models one car-source record as an immutable data class that implements Serializable, so it can
 * go through Java object serialization.
 */
package com.dalbetra.baselib.entity

import java.io.Serializable

/**
 * Every field is non-null, so a decoder must supply each value. The data class generates equals,
 * hashCode and copy over all of these fields.
 */
data class CarSourceResult(
    val businessid: Int,
    val chezhuaccess: String,
    val chezhumobile: String,
    val chezhuname: String,
    val cooperation: Int,
    val deliveryid: Int,
    val distance: Double,
    val drivercode: String,
    val fullname: String,
    val iscooked: Int,
    val licensecode: String,
    val ordertimer: Int,
    val parentid: Int,
    val positionx: Double,
    val positiony: Double,
    val rownumber: Int,
    val siteid: Int,
    val sportscode: String,
    val starnumber: Double,
    val startimer: Int,
    val strlocation: String,
    val svehiclelength: Double,
    val svehiclemodel: String,
    val svehicleweight: Double,
    val thumb: String,
    val transportcompany: String,
    val userid: Int,
    val usermodel: String
):Serializable
