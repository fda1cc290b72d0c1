/*
 * A parcelable value carrying a name and an integer type.
 */
package app.dynamic

import android.os.Parcelable

interface Named : Parcelable {
    val name: String
    fun getType(): Int
}
