/*
 * Filters, limits and sends translation requests. Each public translate call goes through
 * translateOrNavigateToPurchase, which drops emails, digit strings, phone numbers and URLs, and
 * drops any call made while another is in progress. translateAvailable then checks the user's
 * daily quota before translateText posts to TranslationClient. The shared isTranslating flag is
 * set when a request is accepted and cleared when a result, a failure or the purchase prompt
 * reaches the listener. The text type string picks which listener callback gets the result.
 */
package com.nornevik.nornevik.repository

import android.util.Patterns
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.loopj.android.http.TextHttpResponseHandler
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.ui.adapters.MateClubGridAdapter.MateClubViewHolder
import com.nornevik.nornevik.utils.RemoteConfigUtils
import com.nornevik.nornevik.utils.TranslateUpdateUtils
import com.nornevik.nornevik.utils.TranslationClient
import com.nornevik.nornevik.utils.Utils
import cz.msebera.android.httpclient.Header
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale

class TranslateRepository {

    companion object {
        const val TRANSLATE_TO = "translate_to"
        /**
         * Shared by all callers; while it is true, new translate calls return at once without any
         * callback.
         */
        var isTranslating = false
            /**
             * Renames the generated getter so it does not clash with the isTranslating() function
             * declared below.
             */
            @JvmName("isTranslatingValue") get

        fun isTranslating() = isTranslating
        /**
         * Type strings are compared by equality; CLUB_INFO is handled by the final else branch of
         * translateText.
         */
        private const val CLUB_INFO = "CLUB_INFO"
        const val ONE_MESSAGE = "ONE_MESSAGE"
        const val ABOUT_ME = "ABOUT_ME"
        const val CHAT_MESSAGE = "CHAT_MESSAGE"

        fun translateOneMessage(textToTranslate: String, translateListener: TranslateListener) {
            translateOrNavigateToPurchase(textToTranslate, translateListener, ONE_MESSAGE, null)
        }

        fun translateAboutMe(textToTranslate: String, translateListener: TranslateListener) {
            translateOrNavigateToPurchase(textToTranslate, translateListener, ABOUT_ME, null)
        }

        fun translateChatMessage(textToTranslate: String, translateListener: TranslateListener) {
            translateOrNavigateToPurchase(textToTranslate, translateListener, CHAT_MESSAGE, null)
        }

        fun translateClubInfo(textToTranslate: String, translateListener: TranslateListener, holder: MateClubViewHolder) {
            translateOrNavigateToPurchase(textToTranslate, translateListener, CLUB_INFO, holder)
        }

        /**
         * Reads the target language from the default preferences under TRANSLATE_TO and falls back
         * to the device locale's language code, for example "de". It applies neither the text
         * filters nor the quota check and never sets isTranslating, though each path it completes
         * clears it.
         */
        internal fun translateText(textToTranslate: String, translateListener: TranslateListener, textType: String, holder: MateClubViewHolder?) {
            try {
                val preferences = PreferenceManager.getDefaultSharedPreferences(TMApplication.getInstance())
                val defaultLanguage = Locale.getDefault().language
                val languageToTranslate = preferences.getString(TRANSLATE_TO, defaultLanguage)
                TranslationClient.post(textToTranslate, languageToTranslate, object : TextHttpResponseHandler() {
                    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                        isTranslating = false
                        translateListener.translateFailed()
                        // The throwable may be null, so it is recorded only when present.
                        throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                    }

                    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseString: String?) {
                        val translatedText = TranslationClient.getTranslatedTextFromResponse(responseString)
                        // An empty or whitespace-only result counts as a failure and does not
                        // count toward the daily quota.
                        if (translatedText.isBlank()){
                            isTranslating = false
                            translateListener.translateFailed()
                        } else {
                            // The usage counter is updated only for non-blank results, and the
                            // update is requested before the listener is told.
                            TMApplication.getInstance().getUser { user ->
                                user?.let { TranslateUpdateUtils.updateTimesOnDay(it) }
                            }
                            if (textType == ONE_MESSAGE) {
                                translateListener.translateOneMessageSuccess(translatedText)
                                isTranslating = false
                            } else if (textType == ABOUT_ME) {
                                translateListener.translateAboutMeSuccess(translatedText)
                                isTranslating = false
                            } else if (textType == CHAT_MESSAGE) {
                                translateListener.translateChatMessage(translatedText)
                                isTranslating = false
                            } else {
                                // Without a holder the flag is still cleared, but no success
                                // callback fires.
                                if (holder != null) {
                                    translateListener.translateClubInfo(translatedText, holder)
                                }
                                isTranslating = false
                            }
                        }
                    }
                })
            } catch (e: UnsupportedEncodingException) {
                // Raised while the request is being built; it is reported the same way as an HTTP
                // failure.
                isTranslating = false
                translateListener.translateFailed()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun isValidPhoneNumber(textToTranslate: String) =
                Patterns.PHONE.matcher(textToTranslate).matches()

        private fun isValidUrl(textToTranslate: String) =
                Patterns.WEB_URL.matcher(textToTranslate.lowercase(Locale.ROOT)).matches()

        /**
         * The pattern allows zero digits, so empty or whitespace-only text also matches and is
         * never sent.
         */
        private fun isOnlyNumbers(textToTranslate: String) =
                textToTranslate.trim().matches("^[0-9]*$".toRegex())

        private fun isValidEmail(textToTranslate: String) =
                Patterns.EMAIL_ADDRESS.matcher(textToTranslate).matches()

        private fun isTranslatable(textToTranslate: String) =
                !isValidEmail(textToTranslate) && !isOnlyNumbers(textToTranslate) && !isValidPhoneNumber(textToTranslate) && !isValidUrl(textToTranslate)

        private fun translateOrNavigateToPurchase(textToTranslate: String, translateListener: TranslateListener, type: String, holder: MateClubViewHolder?) {
            // A call is ignored without any callback if the flag is already set or the text is not
            // translatable.
            if (isTranslating || !isTranslatable(textToTranslate)) return
            // Set before the user lookup, so a second call made during that lookup is dropped.
            isTranslating = true
            translateAvailable(textToTranslate, translateListener, type, holder)
        }

        private fun translateAvailable(textToTranslate: String, translateListener: TranslateListener, type: String, holder: MateClubViewHolder?) {
            TMApplication.getInstance().getUser { user ->
                user?.let {
                    val timestamp = user.translationStatus?.lastUsedAt
                    // With no recorded last use, the quota is not checked and the text is
                    // translated directly.
                    if (timestamp != null) {
                        timestamp.time
                        val currentDate = Date(System.currentTimeMillis())
                        // Because && binds tighter than ||, this reads as "not same day, or (over
                        // limit and no mate points)". The inner same-day check then means only the
                        // second part can stop a request. Example: with a limit of 5, timesOnDay
                        // 5, matePoint 0 and lastUsedAt today, the purchase screen opens; if
                        // lastUsedAt is yesterday, the text is translated. A null timesOnDay
                        // counts as 0.
                        if (!Utils.isSameDay(currentDate, timestamp) || (user.translationStatus?.timesOnDay
                                        ?: 0) >= RemoteConfigUtils.translationDayLimit && user.matePoint <= 0) {
                            // Daily limit reached and no mate points left
                            if (Utils.isSameDay(currentDate, timestamp)) {
                                isTranslating = false
                                translateListener.navigateToPurchaseScreen()
                                return@getUser
                            }
                        }
                    }
                    translateText(textToTranslate, translateListener, type, holder)
                }
            }
        }
    }
}
