/*
 * Parcels a posture feature result: its feature id, a string-to-float map and two flags.
 * writeToParcel writes the id by enum name, then the entry count, then each key and value, then
 * the flags as ints. The creator reads that same sequence back, so any change on one side needs
 * the matching change on the other.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.posture.PostureFeatureId

class PostureFeatureResult(
    val postureFeatureId: PostureFeatureId = PostureFeatureId.ANTERIOR_VIEW_V2,
    val resultMap: Map<String, Float> = emptyMap(),
    val flipped: Boolean = true,
    val confirmed: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(postureFeatureId.name)
        out.writeInt(resultMap.size)
        for ((key, value) in resultMap) {
            out.writeString(key)
            out.writeFloat(value)
        }
        out.writeInt(if (flipped) 1 else 0)
        out.writeInt(if (confirmed) 1 else 0)

    }

    class PostureFeatureResultCreator: Parcelable.Creator<PostureFeatureResult> {
        override fun createFromParcel(parcel: Parcel): PostureFeatureResult {
            // valueOf throws if the written name no longer matches a PostureFeatureId constant,
            // for example after a constant is renamed.
            val id = PostureFeatureId.valueOf(parcel.readString()!!)
            val count = parcel.readInt()
            // Keeps the entries in the order they were written
            val map = LinkedHashMap<String, Float>(count)
            for (i in 0 until count) {
                map[parcel.readString()!!] = parcel.readFloat()
            }
            // Any nonzero int reads as true, which matches the 1 or 0 written for each flag.
            val flipped = parcel.readInt() != 0
            val confirmed = parcel.readInt() != 0
            return PostureFeatureResult(postureFeatureId = id, resultMap = map, flipped,confirmed)
        }

        override fun newArray(size: Int): Array<PostureFeatureResult?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostureFeatureResult> = PostureFeatureResultCreator()
    }
}
