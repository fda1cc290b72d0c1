/*
 * Parcelable page parameters holding a layout resource and a description string resource, with a
 * creator that rebuilds them from a parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

data class WhatsNewLayoutPageParams(
    @LayoutRes val layoutRes: Int,
    @StringRes val descriptionRes: Int
) : PageParams, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(layoutRes)
        out.writeInt(descriptionRes)
    }

    class WhatsNewLayoutPageParamsCreator : Parcelable.Creator<WhatsNewLayoutPageParams> {
        /**
         * Reads both ints in the order writeToParcel wrote them, layout first. Since both are Int,
         * swapping either side would silently swap the resources.
         */
        override fun createFromParcel(parcel: Parcel) = WhatsNewLayoutPageParams(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<WhatsNewLayoutPageParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = WhatsNewLayoutPageParamsCreator()
    }
}
