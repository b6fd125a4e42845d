/*
 * Sends one vendor-list entry through a Parcel: writeToParcel writes the six fields in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order to rebuild an equal
 * PurposeData.
 */
package com.lorrafen.consent2.agreement.gdpr.vendorlist

import android.os.Parcel
import android.os.Parcelable

/**
 * A purpose, special purpose or feature of the vendor list. Parcelable, since the learn-more screen
 * receives it in its arguments ("KEY_PURPOSE_DATA").
 */
data class PurposeData(
    val id: Int,
    val name: String,
    val description: String,
    val descriptionLegal: String,
    val allowsConsent: Boolean,
    val allowsLegInt: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel field for field; swapping two
     * writes would hand, say, the name to description.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(descriptionLegal)
        // Booleans travel as ints, true as 1 and false as 0; the reader takes any nonzero int as
        // true.
        dest.writeInt(if (allowsConsent) 1 else 0)
        dest.writeInt(if (allowsLegInt) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PurposeData> {
        /**
         * A string read back as null becomes "" through orEmpty, so the non-null fields stay
         * filled.
         */
        override fun createFromParcel(source: Parcel): PurposeData = PurposeData(
            id = source.readInt(),
            name = source.readString().orEmpty(),
            description = source.readString().orEmpty(),
            descriptionLegal = source.readString().orEmpty(),
            allowsConsent = source.readInt() != 0,
            allowsLegInt = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<PurposeData?> = arrayOfNulls(size)
    }
}
