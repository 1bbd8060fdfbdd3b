/*
 * Holds a club record that Firestore maps to and from documents and that Android passes between
 * components as a Parcelable. The ten constructor properties are written to a Parcel in a fixed
 * order and read back by the secondary constructor in that same order. createdAt and unreadCount
 * are never parceled. arraySearch reflects countries and tags only as of the last setArraySearch
 * call.
 */
package com.nornevik.nornevik.ui.mateClub.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

class Clubs(
    var title: String? = null,
    var image: String? = null,
    var countries: List<String>? = null,
    var tags: List<String>? = null,
    var description: String? = null,
    var creator: String? = null,
    var chatUserList: MutableList<String>? = null,
    var clipUserList: MutableList<String>? = null,
    var id: String? = null,
    var arraySearch: List<String?>? = null
) : Parcelable {
    /**
     * Left null so that Firestore fills in the server time when the document is written.
     */
    @ServerTimestamp
    var createdAt: Date? = null
    /**
     * Exclude on both accessors keeps this count out of Firestore reads and writes, so it exists
     * only on the client object.
     */
    @get:Exclude
    @set:Exclude
    var unreadCount: Int? = null

    // Search keys: every "country_tag" pair, or only the countries or only the tags when the other list is empty
    fun setArraySearch() {
        val countryList = ArrayList<String>()
        val tagsList = ArrayList<String>()
        val crossList = ArrayList<String>()

        tags?.let { tagsList.addAll(it) }
        countries?.let { countryList.addAll(it) }
        // Example: countries [JP, KR] and tags [food] give JP_food and KR_food. If both lists are
        // null or empty, arraySearch becomes an empty list, not null.
        if (countryList.isNotEmpty() && tagsList.isNotEmpty()) {
            for (country in countryList.clone() as ArrayList<String>) {
                for (tag in tagsList.clone() as ArrayList<String>) {
                    crossList.add("${country}_$tag")
                }
            }
        } else if (countryList.isEmpty() && tagsList.isNotEmpty()) {
            crossList.addAll(tagsList)
        } else if (countryList.isNotEmpty() && tagsList.isEmpty()) {
            crossList.addAll(countryList)
        }
        arraySearch = crossList
    }

    /**
     * Reads must stay in the same order as writeToParcel. A list written as null comes back from
     * createStringArrayList as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(image)
            writeStringList(countries)
            writeStringList(tags)
            writeString(description)
            writeString(creator)
            writeStringList(chatUserList)
            writeStringList(clipUserList)
            writeString(id)
            writeStringList(arraySearch)
        }
    }

    companion object CREATOR : Parcelable.Creator<Clubs> {
        override fun createFromParcel(parcel: Parcel): Clubs {
            return Clubs(parcel)
        }

        override fun newArray(size: Int): Array<Clubs?> {
            return arrayOfNulls(size)
        }
    }
}
