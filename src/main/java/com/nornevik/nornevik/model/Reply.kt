/*
 * Parcelable reply holding its content, kind, sender and an optional duration. Only those four
 * fields are parcelled, so createdAt is null after a parcel round trip.
 */
package com.nornevik.nornevik.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

class Reply(
    val content: String? = null,
    val kind: String? = null,
    val sender: String? = null
) : Parcelable {

    @ServerTimestamp
    var createdAt: Date? = null

    var duration: Int? = null

    /**
     * Reads the three strings and then the duration, in the same order writeToParcel uses. Reading
     * via readValue lets a null duration come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        duration = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(kind)
        parcel.writeString(sender)
        parcel.writeValue(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reply> {
        override fun createFromParcel(parcel: Parcel): Reply {
            return Reply(parcel)
        }

        override fun newArray(size: Int): Array<Reply?> {
            return arrayOfNulls(size)
        }
    }

}
