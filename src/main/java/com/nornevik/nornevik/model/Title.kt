/*
 * Holds one title per language code and picks the one for the app language. An unknown code, or an
 * empty translation, falls back to English.
 */
package com.nornevik.nornevik.model

class Title() {
    var en = ""
    var ja = ""
    var es = ""
    var ru = ""
    var zh = ""
    var fr = ""

    fun getTitle(appLanguage: String) : String {
        return when (appLanguage) {
            "en" -> {en}
            "es" -> {returnFinalContent(es)}
            "ru" -> {returnFinalContent(ru)}
            "zh" -> {returnFinalContent(zh)}
            "fr" -> {returnFinalContent(fr)}
            "ja" -> {returnFinalContent(ja)}
            else -> {en}
        }
    }

    /**
     * For example, with ja = "" a call to getTitle("ja") returns en.
     */
    private fun returnFinalContent(titleText: String): String {
        return if (titleText.isNotEmpty()){
            titleText
        }else{
            en
        }
    }

}
