/*
 * Immutable pair of stat strings, Serializable so Java serialization can carry it.
 */
package com.tortatix.sport.bean

import java.io.Serializable

data class StatData(
    val stat_from: String,
    val stat_type: String
) : Serializable
