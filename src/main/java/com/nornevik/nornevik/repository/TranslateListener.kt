/*
 * Lets callers react to translation results: the failure and purchase callbacks must be
 * implemented, while each success callback does nothing by default, so a caller overrides only the
 * one for its own text type.
 */
package com.nornevik.nornevik.repository

import com.nornevik.nornevik.ui.adapters.MateClubGridAdapter.MateClubViewHolder

interface TranslateListener {
    fun translateFailed()
    fun navigateToPurchaseScreen()
    fun translateOneMessageSuccess(translatedText: String) {}
    fun translateAboutMeSuccess(translatedText: String) {}
    fun translateClubInfo(translatedText: String, holder: MateClubViewHolder) {}
    fun translateChatMessage(translatedText: String) {}
}
