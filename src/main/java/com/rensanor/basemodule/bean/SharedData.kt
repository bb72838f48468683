/*
 * Immutable message carrier pairing plain text or a string resource id with its kind.
 */
package com.rensanor.basemodule.bean

data class SharedData(
    val msg: String = "",
    val strRes: Int = 0,
    val type: SharedType = SharedType.RESOURCE
)
