package com.tortatix.sport.bean

import com.rensanor.basemodule.bean.KResponse

/**
 * Wraps an already-fetched value as a KResponse: it always reports success with code 200 and an
 * empty message.
 */
data class BaseResponse <T> (var data: T) : KResponse<T> {
    override fun getKData(): T {
       return data;
    }
    override fun getCodeData(): Int {
       return 200;
   }

    override fun getKMessage(): String {
        return ""
    }

    override fun isSuccess(): Boolean {
        return true
    }





}
