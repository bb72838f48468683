/*
 * Wraps any payload as a KResponse whose code, message and success values are fixed, not read from
 * data.
 */
package com.tortatix.sport.bean

import com.rensanor.basemodule.bean.KResponse

data class BaseResponse <T> (var data: T) : KResponse<T> {
    override val kData: T
        get() = data
    override val codeData: Int
        get() = 200
    override val kMessage: String
        get() = ""

    override fun isSuccess(): Boolean {
        return true
    }





}
