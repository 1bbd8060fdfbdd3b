// Stand-in for the Country flag library (solvilia.country, a renamed com.github.moraisigor:country), not served: only the members this app calls.
package solvilia.country

/** A country by its ISO 3166 alpha-3 code (id) and its display name. */
data class Country(val id: String, val name: String)
