/*
 * Holds one store purchase for a user and moves it between Android components through Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because
 * Parcel reads are positional.
 */
package com.dalletec.domain.model.plans

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PurchasePlan(
    val userUID: String,
    val sku: String,
    val tag: String?,
    val period: String?,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
    val purchaseToken: String,
    val isActive: Boolean,
    val userEmail: String?,
    val orderId: String?,
    val shouldSync: Boolean = true,
    val isPartner: Boolean = false,
    // Left empty when a store purchase is first saved; not parcelled.
    val planUID: String = ""
): Parcelable {

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints 1 or 0. Any field added here must be read back at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userUID)
        out.writeString(sku)
        out.writeString(tag)
        out.writeString(period)
        out.writeLong(purchaseTime)
        out.writeInt(if (isAcknowledged) 1 else 0)
        out.writeString(purchaseToken)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(userEmail)
        out.writeString(orderId)
        out.writeInt(if (shouldSync) 1 else 0)
        out.writeInt(if (isPartner) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchasePlan> {
            // Reads fields in write order. The !! calls throw if userUID, sku or purchaseToken
            // arrive null, and any nonzero int reads as true.
            override fun createFromParcel(parcel: Parcel): PurchasePlan {
                return PurchasePlan(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires
            // for array reads.
            override fun newArray(size: Int): Array<PurchasePlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
