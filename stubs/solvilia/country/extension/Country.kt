// Stand-in for the Country flag library (solvilia.country, a renamed com.github.moraisigor:country), not served: only the members this app calls.
package solvilia.country.extension

import solvilia.country.Country
import solvilia.country.R

/**
 * The flag drawable of the country: the R.drawable field named after the lower-case id, or
 * R.drawable.none when there is none.
 */
val Country.image: Int
    get() = try {
        R.drawable::class.java.getField(id.lowercase()).getInt(null)
    } catch (e: Exception) {
        R.drawable.none
    }
