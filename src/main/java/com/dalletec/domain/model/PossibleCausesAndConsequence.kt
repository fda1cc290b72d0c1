/*
 * Holds two optional texts, possible causes and consequences, and makes them Parcelable.
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.dalletec.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PossibleCausesAndConsequence(
        val possibleCauses: String? = null,
        val consequences: String? = null
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Causes are written before consequences, the same order createFromParcel reads
                // them back, and null values come back as null.
                parcel.writeString(possibleCauses)
                parcel.writeString(consequences)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion object CREATOR gives the class the static CREATOR field that
         * Android looks up when it rebuilds the object from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<PossibleCausesAndConsequence> {
                override fun createFromParcel(parcel: Parcel): PossibleCausesAndConsequence {
                        return PossibleCausesAndConsequence(
                                parcel.readString(),
                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<PossibleCausesAndConsequence?> {
                        return arrayOfNulls(size)
                }
        }
}
