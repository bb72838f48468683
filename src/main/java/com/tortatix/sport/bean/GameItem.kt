/*
 * Wraps a DataGamneItem payload with errno and errmsg, and maps them onto KResponse's code,
 * message and data.
 */
package com.tortatix.sport.bean

import com.rensanor.basemodule.bean.KResponse

data class GameItem(
    val `data`: DataGamneItem,
    val errmsg: String,
    val errno: Int
) : KResponse<DataGamneItem> {
    /**
     * Succeeds only when errno equals 0, so any other errno fails.
     */
    override fun isSuccess(): Boolean {
        return errno == 0
    }

    override val kMessage: String
        get() = errmsg
    override val kData: DataGamneItem
        get() = data
    override val codeData: Int
        get() = errno
}
