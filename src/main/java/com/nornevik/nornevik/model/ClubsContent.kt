/*
 * Parcelable record with two Firestore server-timestamp dates and a nullable notification flag. It
 * round-trips through a Parcel by writing and reading the three fields in a fixed order.
 */
package com.nornevik.nornevik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

class ClubsContent() : Parcelable {
    /**
     * If these are null when the object is written to Firestore, the server fills in its own time.
     */
    @ServerTimestamp
    var entryAt : Date? = null
    @ServerTimestamp
    var lastReadAt : Date? = null
    var notification : Boolean? = null

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side alone shifts every
     * field. Nulls come back as null because writeValue records them and the safe casts keep them.
     */
    constructor(parcel: Parcel) : this() {
        entryAt = parcel.readValue(Date::class.java.classLoader) as? Date
        lastReadAt = parcel.readValue(Date::class.java.classLoader) as? Date
        notification = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(entryAt)
        parcel.writeValue(lastReadAt)
        parcel.writeValue(notification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClubsContent> {
        override fun createFromParcel(parcel: Parcel): ClubsContent {
            return ClubsContent(parcel)
        }

        override fun newArray(size: Int): Array<ClubsContent?> {
            return arrayOfNulls(size)
        }
    }

}
