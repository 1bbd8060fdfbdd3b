/*
 * Holds one text per language code and returns the one for the app language. An unknown code, or
 * an empty translation, falls back to English.
 */
package com.nornevik.nornevik.model

class Content {
    var en = ""
    var ja = ""
    var es = ""
    var ru = ""
    var zh = ""
    var fr = ""

    fun getContent(appLanguage: String) : String {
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
     * For example, with fr = "" a call to getContent("fr") returns en.
     */
    private fun returnFinalContent(contextText: String): String {
        return if (contextText.isNotEmpty()){
            contextText
        }else{
            en
        }
    }

}
