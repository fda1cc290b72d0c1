/*
 * Holds four chart floats and makes them Parcelable by hand. writeToParcel writes them in a fixed
 * order, and ComparisonLineChartConfigCreator reads them back in that same order, so the two must
 * change together.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

data class ComparisonLineChartConfig(val beforeValue: Float, val afterValue: Float, val expectedValue: Float, val marginOfAlignment: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is before, after, expected, then margin. Since all four are floats, changing this
     * order without changing createFromParcel would swap values silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(beforeValue)
        out.writeFloat(afterValue)
        out.writeFloat(expectedValue)
        out.writeFloat(marginOfAlignment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComparisonLineChartConfig> = ComparisonLineChartConfigCreator()
    }

    class ComparisonLineChartConfigCreator : Parcelable.Creator<ComparisonLineChartConfig> {
        override fun createFromParcel(parcel: Parcel): ComparisonLineChartConfig {
            return ComparisonLineChartConfig(
                    beforeValue = parcel.readFloat(),
                    afterValue = parcel.readFloat(),
                    expectedValue = parcel.readFloat(),
                    marginOfAlignment = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<ComparisonLineChartConfig?> {
            return arrayOfNulls(size)
        }
    }
}
