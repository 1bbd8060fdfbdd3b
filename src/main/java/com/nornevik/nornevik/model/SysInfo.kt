/*
 * Parcelable holder for app version, device model name and OS version. It parcels the three
 * strings in declaration order.
 */
package com.nornevik.nornevik.model

import android.os.Parcel
import android.os.Parcelable

class SysInfo() : Parcelable {
    var appVer: String? = null
    var deviceModelName: String? = null
    var osVer: String? = null

    /**
     * Reads in the same order writeToParcel writes, so reordering only one side swaps values
     * between fields.
     */
    constructor(parcel: Parcel) : this() {
        appVer = parcel.readString()
        deviceModelName = parcel.readString()
        osVer = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appVer)
        parcel.writeString(deviceModelName)
        parcel.writeString(osVer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SysInfo> {
        /**
         * Dotted paths to the nested fields of a sysInfo map. They must stay in step with the
         * property names above, or updates through them will miss those fields.
         */
        const val APP_VERSION_FIELD = "sysInfo.appVer"
        const val DEVICE_MODEL_NAME_FIELD = "sysInfo.deviceModelName"
        const val OS_VERSION_FIELD = "sysInfo.osVer"

        override fun createFromParcel(parcel: Parcel): SysInfo {
            return SysInfo(parcel)
        }

        override fun newArray(size: Int): Array<SysInfo?> {
            return arrayOfNulls(size)
        }
    }
}
