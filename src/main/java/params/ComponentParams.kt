/*
 * Parcels itself by hand: writeToParcel writes four counted maps, and ParcelCreator reads them
 * back in the same order, so the two must always change together. The text map is copied into a
 * LinkedHashMap, so entries can be added later and keep their insertion order; the other three
 * maps are kept as passed in.
 */
package params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Typed key-value parameters of a canvas component or a saved analysis state. Text values live in
 * the mutable [values] map (a null value is kept as null); flags, whole numbers and decimals have
 * their own maps.
 */
@Keep
class ComponentParams(
    strings: Map<String, String?> = emptyMap(),
    val booleans: Map<String, Boolean> = emptyMap(),
    val ints: Map<String, Int> = emptyMap(),
    val floats: Map<String, Float> = emptyMap(),
) : Parcelable {
    /**
     * A copy, so edits through values never reach the map passed in; both lookups below read this
     * map.
     */
    val values: MutableMap<String, String?> = LinkedHashMap(strings)

    fun getString(key: String): String? = values[key]

    /**
     * Lets Kotlin callers write params[key]; an absent key and a key stored with null both give
     * null.
     */
    operator fun get(key: String): String? = values[key]

    override fun describeContents(): Int = 0

    /**
     * Four maps in order: text values, flags, whole numbers, decimals. Each starts with its size;
     * a text value is preceded by 0 for null or 1 for present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(values.size)
        values.forEach { (key, value) ->
            out.writeString(key)
            // The marker keeps a stored null apart from a missing string; e.g. {a=null} writes 1,
            // then a, then 0.
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(value)
            }
        }
        out.writeInt(booleans.size)
        booleans.forEach { (key, value) ->
            out.writeString(key)
            // Each flag is written as an int, 1 for true and 0 for false.
            out.writeInt(if (value) 1 else 0)
        }
        out.writeInt(ints.size)
        ints.forEach { (key, value) ->
            out.writeString(key)
            out.writeInt(value)
        }
        out.writeInt(floats.size)
        floats.forEach { (key, value) ->
            out.writeString(key)
            out.writeFloat(value)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComponentParams> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ComponentParams> {
        override fun newArray(size: Int): Array<ComponentParams?> = arrayOfNulls(size)

        /**
         * Reads mirror writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ComponentParams {
            val strings = LinkedHashMap<String, String?>()
            // Each loop runs as many times as the count written before its map; reading out of
            // order would misread every later value.
            repeat(parcel.readInt()) {
                val key = parcel.readString()!!
                // 0 gives a stored null; any other marker means a string follows and is read.
                strings[key] = if (parcel.readInt() == 0) null else parcel.readString()
            }
            val booleans = LinkedHashMap<String, Boolean>()
            repeat(parcel.readInt()) {
                // Any int other than 0 reads as true.
                booleans[parcel.readString()!!] = parcel.readInt() != 0
            }
            val ints = LinkedHashMap<String, Int>()
            repeat(parcel.readInt()) {
                ints[parcel.readString()!!] = parcel.readInt()
            }
            val floats = LinkedHashMap<String, Float>()
            repeat(parcel.readInt()) {
                floats[parcel.readString()!!] = parcel.readFloat()
            }
            // The constructor copies the rebuilt text map once more; the other three maps become
            // the object's maps directly.
            return ComponentParams(strings, booleans, ints, floats)
        }
    }
}
