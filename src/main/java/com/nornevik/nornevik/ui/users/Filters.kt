package com.nornevik.nornevik.ui.users

import java.io.Serializable

/**
 * Search filters of the users tab, saved as Gson JSON in the prefs and passed as a Serializable
 * extra. A null or empty field means "no filter". The age filter is on when the range differs
 * from the full 18 to 100 span.
 */
class Filters : Serializable {
    var country: String? = null
    var sex: String? = null
    var language: String? = null
    var wantVisitCountry: String? = null
    var interest: MutableList<String> = mutableListOf()
    var ageStart: Int = AGE_MIN
    var ageEnd: Int = AGE_MAX

    val isAgeEnabled: Boolean
        get() = ageStart != AGE_MIN || ageEnd != AGE_MAX

    fun hasCountry(): Boolean = !country.isNullOrEmpty()

    fun hasSex(): Boolean = !sex.isNullOrEmpty()

    fun hasInterest(): Boolean = interest.isNotEmpty()

    fun hasLanguage(): Boolean = !language.isNullOrEmpty()

    fun hasWantVisitCountry(): Boolean = !wantVisitCountry.isNullOrEmpty()

    companion object {
        private const val serialVersionUID = 1L
        const val AGE_MIN = 18
        const val AGE_MAX = 100

        @JvmStatic
        fun getDefault(): Filters = Filters()
    }
}
