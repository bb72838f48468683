/*
 * Wraps GameData with an errCode and a message for KResponse, and codeData returns errCode
 * unchanged.
 */
package com.tortatix.sport.bean

import com.rensanor.basemodule.bean.KResponse

data class GameMenu(
    val `data`: GameData,
    val errCode: Int,
    val message: String
) : KResponse<GameData> {
    /**
     * An errCode of zero means success, and any other value counts as a failure.
     */
    override fun isSuccess(): Boolean {
        return errCode == 0
    }

    override val kMessage: String
        get() = message
    override val kData: GameData
        get() = data
    override val codeData: Int
        get() = errCode
}
