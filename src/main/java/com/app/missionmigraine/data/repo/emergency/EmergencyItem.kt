/*
 * Models one emergency entry: Gson maps the underscore-prefixed JSON keys onto its fields, and the
 * Parcelable members copy the five fields to and from a Parcel in a fixed order.
 */
package com.app.missionmigraine.data.repo.emergency

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmergencyItem(
    @SerializedName("_id") val id: String,
    @SerializedName("_name") val name: String,
    @SerializedName("_details") val details: String,
    @SerializedName("_localType") val localType: Int,
    @SerializedName("_contact") val contact: String
) : Parcelable {

    /**
     * Reads back in writeToParcel's order: three strings, an int, then a string; reordering either
     * side shifts every later value. A null string becomes the text "null" through toString().
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
    )

    /**
     * The write order must stay in step with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(details)
        parcel.writeInt(localType)
        parcel.writeString(contact)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmergencyItem(id=$id, name=$name, details=$details, localType=$localType, contact=$contact)"
    }

    companion object CREATOR : Parcelable.Creator<EmergencyItem> {
        override fun createFromParcel(parcel: Parcel): EmergencyItem {
            return EmergencyItem(parcel)
        }

        override fun newArray(size: Int): Array<EmergencyItem?> {
            return arrayOfNulls(size)
        }
    }
}
