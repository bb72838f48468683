/*
 * Bundles gs-prefixed values typed Any with one MessageHelper1, the only strongly typed property.
 */
package com.dalbetra.baselib.entity

data class PeiSong(
    val gsAddress: Any,
    val gsArea: Any,
    val gsCity: Any,
    val gsJj: Any,
    val gsPhone: Any,
    val gsPhoto: Any,
    val gsPro: Any,
    val gsRealname: Any,
    val messageHelper: MessageHelper1
)
