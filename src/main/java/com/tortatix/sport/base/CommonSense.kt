/*
 * Mutable data record of three strings (title, pic and url) with value-based equality.
 */
package com.tortatix.sport.base

data class CommonSense(var title: String, var pic: String, var url: String)
