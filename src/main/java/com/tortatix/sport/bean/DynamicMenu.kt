/*
 * Wraps a Data payload with an errCode and a message, and maps them onto KResponse's data, message
 * and code.
 */
package com.tortatix.sport.bean

import com.rensanor.basemodule.bean.KResponse

data class DynamicMenu(
    val `data`: Data,
    val errCode: Int,
    val message: String
) : KResponse<Data> {
    override val kData: Data
        get() = data
    override val kMessage: String
        get() = message
    override val codeData: Int
        get() = errCode

    /**
     * Success means errCode is exactly 0, so a value such as 1 or -1 fails.
     */
    override fun isSuccess(): Boolean {
        return errCode == 0
    }
}
