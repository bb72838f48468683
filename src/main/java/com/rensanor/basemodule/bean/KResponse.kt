package com.rensanor.basemodule.bean

/**
 * What a request returns: its payload, message and code, and whether it succeeded.
 */
interface KResponse<T> {
    val kData: T
    val kMessage: String
    val codeData: Int
    /**
     * Callers read kData only when this is true. Otherwise BaseViewModel passes on kMessage.
     */
    fun isSuccess(): Boolean
}
