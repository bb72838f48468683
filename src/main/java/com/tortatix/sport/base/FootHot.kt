/*
 * Mutable data record of three strings (name, pic and hot) that compares by value.
 */
package com.tortatix.sport.base

data class FootHot(var name: String, var pic: String, var hot: String)
