/*
 * Holds user preferences that can be passed between Android components as a Parcel. The companion
 * object is both the Parcelable creator and the holder of a Firestore field path, and reading and
 * writing must keep the same field order.
 */
package com.nornevik.nornevik.model

import android.os.Parcel
import android.os.Parcelable

open class UserSetting : Parcelable {
    var isNotification: Boolean? = true
    var appLanguage: String? = "en"
    var translateIntoLanguage: String? = "en"
    var timeZone: String? = null

    companion object CREATOR : Parcelable.Creator<UserSetting> {
        // between a field "setting" and an inner field
        const val FIELD_TIME_ZONE = "setting.timeZone"

        override fun createFromParcel(parcel: Parcel): UserSetting {
            return UserSetting(parcel)
        }

        override fun newArray(size: Int): Array<UserSetting?> {
            return arrayOfNulls(size)
        }
    }

    constructor()

    /**
     * Reads in the order writeToParcel writes: one byte, then three strings; changing one side
     * alone shifts every later field.
     */
    protected constructor(source: Parcel) {
        isNotification = source.readByte().toInt() != 0
        appLanguage = source.readString()
        translateIntoLanguage = source.readString()
        timeZone = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null isNotification is written as 1, so it reads back as true.
        dest.writeByte((if (isNotification != false) 1 else 0).toByte())
        dest.writeString(appLanguage)
        dest.writeString(translateIntoLanguage)
        dest.writeString(timeZone)
    }

    override fun describeContents(): Int {
        return 0
    }
}
