/*
 * Holds the leap analysis checkbox state, reports only the two checked flags for analytics, and
 * writes and reads all four booleans through a Parcel in constructor order.
 */
package com.dalletec.domain.dynamic.analysis.leap

import android.os.Parcel
import android.os.Parcelable
import params.ComponentParams
import com.dalletec.domain.dynamic.DynamicAnalysisId
import dynamic.DynamicAnalysisState

data class LeapState(
    val takeOffChecked: Boolean = false,
    val takeOffEnabled: Boolean = true,
    val landingChecked: Boolean = false,
    val landingEnabled: Boolean = true
) : DynamicAnalysisState {
    /**
     * This is set in the class body rather than the constructor, so it is not written to the
     * Parcel, every instance reports LEAP, and data-class equality ignores it.
     */
    override val analysisId: DynamicAnalysisId = DynamicAnalysisId.LEAP

    override fun toAnalyticsData() = ComponentParams(
        mapOf("ANALYSIS_ID" to analysisId.name),
        booleans = mapOf(
            "TAKE_OFF_CHECKED" to takeOffChecked,
            "LANDING_CHECKED" to landingChecked
        )
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag is written as 1 or 0, and the order here must match the argument order in
        // createFromParcel.
        out.writeInt(if (takeOffChecked) 1 else 0)
        out.writeInt(if (takeOffEnabled) 1 else 0)
        out.writeInt(if (landingChecked) 1 else 0)
        out.writeInt(if (landingEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LeapState> {
        /**
         * Reads the four ints back in the order they were written, and any nonzero value becomes
         * true.
         */
        override fun createFromParcel(parcel: Parcel) = LeapState(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<LeapState?> = arrayOfNulls(size)
    }
}
