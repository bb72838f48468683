/*
 * Holds a name, a url and a pic as mutable fields.
 */
package com.tortatix.sport.bean

data class FitnessBean(var name: String, var url: String, var pic: String)
