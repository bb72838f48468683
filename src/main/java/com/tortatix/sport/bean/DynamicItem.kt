/*
 * Holds one page of articles with its paging fields, and acts as a KResponse whose payload is the
 * object itself.
 */
package com.tortatix.sport.bean

import com.rensanor.basemodule.bean.KResponse

data class DynamicItem(
    val articles: List<Article>,
    val fresh: String,
    val id: Int,
    val label: String,
    val max: Int,
    val min: Int,
    val next: String,
    val page: Int,
    val prev: String,
    val url: String
) : KResponse<DynamicItem> {
    /**
     * The code is fixed at 200 and the message is empty, because the class has no status fields to
     * read them from.
     */
    override val codeData: Int
        get() = 200
    override val kData: DynamicItem
        get() = this
    override val kMessage: String
        get() = ""

    /**
     * This method always returns true, whatever the field values are.
     */
    override fun isSuccess(): Boolean {
        return true
    }
}
