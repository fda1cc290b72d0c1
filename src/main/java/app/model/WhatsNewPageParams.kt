/*
 * Parcelable page parameters holding a drawable and a description string resource, with a creator
 * that rebuilds them from a parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WhatsNewPageParams(
    @DrawableRes val imageRes: Int,
    @StringRes val descriptionRes: Int
) : PageParams, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imageRes)
        out.writeInt(descriptionRes)
    }

    class WhatsNewPageParamsCreator : Parcelable.Creator<WhatsNewPageParams> {
        /**
         * Reads both ints in the order writeToParcel wrote them, image first. Since both are Int,
         * swapping either side would silently swap the resources.
         */
        override fun createFromParcel(parcel: Parcel) = WhatsNewPageParams(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<WhatsNewPageParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = WhatsNewPageParamsCreator()
    }
}
