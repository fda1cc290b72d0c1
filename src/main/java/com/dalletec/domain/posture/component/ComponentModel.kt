/*
 * Holds one canvas component's saved state (dot positions, type, optional color, float extras,
 * params and name) and moves it through an Android Parcel. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order. Every nullable field
 * except name is preceded by an int flag: 0 for null, 1 for present.
 */
package com.dalletec.domain.posture.component

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalletec.domain.posture.DotPosition
import params.ComponentParams

@Keep
data class ComponentModel(
    val dotsPool: List<DotPosition>,
    val type: ComponentType,
    val colorInt: Int? = null,
    val extraParams: HashMap<String, Float>? = null,
    val metadata: ComponentParams? = null,
    val name: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order: dot count and each dot, type name, color flag and value, extras flag with size
     * and key/value pairs, metadata flag and body, then name. Any change here needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dotsPool.size)
        for (dot in dotsPool) {
            dot.writeToParcel(out, flags)
        }
        out.writeString(type.name)
        if (colorInt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(colorInt)
        }

        if (extraParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extraParams.size)
            // HashMap iteration order is not fixed, but the reader rebuilds a map, so pair order
            // does not matter.
            for (param in extraParams) {
                out.writeString(param.key)
                out.writeFloat(param.value)
            }
        }

        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata.writeToParcel(out, flags)
        }

        // name is written without a flag because writeString and readString carry null themselves.
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComponentModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ComponentModel> {
        override fun newArray(size: Int): Array<ComponentModel?> {
            return arrayOfNulls<ComponentModel?>(size)
        }

        override fun createFromParcel(parcel: Parcel): ComponentModel {
            val poolSize = parcel.readInt()
            val mPool = ArrayList<DotPosition>(poolSize)
            for (i in 0 until poolSize) {
                mPool.add(DotPosition.CREATOR.createFromParcel(parcel))
            }
            // The type is stored by enum name. A name that ComponentType lacks makes valueOf throw
            // IllegalArgumentException, and a null string fails at the !! operator.
            val mType = ComponentType.valueOf(parcel.readString()!!)

            // Any nonzero flag counts as present, which covers the 1 that writeToParcel emits.
            val mColorInt = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val mExtraParams = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    val res = HashMap<String, Float>(size)
                    for (i in 0 until size) {
                        res.put(parcel.readString()!!, parcel.readFloat())
                    }
                    res
                }
            }
            val mMetadata = when (parcel.readInt()) {
                0 -> null
                else -> ComponentParams.CREATOR.createFromParcel(parcel)
            }
            val mName = parcel.readString()
            return ComponentModel(mPool, mType, mColorInt, mExtraParams, mMetadata, mName)
        }
    }
}
