/*
 * Holds the user's running-analysis choices (foot side, gait period and classification), each
 * paired with flags saying whether that option can be picked, and exposes them for analytics and
 * Android parceling. writeToParcel and RunningStateCreator share one fixed field order: each
 * nullable enum goes out as a 1/0 presence int followed by its name, and each flag as a 1/0 int,
 * so both sides must change together.
 */
package com.dalletec.domain.dynamic.analysis.running

import android.os.Parcel
import android.os.Parcelable
import params.ComponentParams
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.stepped_march.ClassificationState
import com.dalletec.domain.dynamic.analysis.stepped_march.PeriodState
import com.dalletec.posture.R
import dynamic.DynamicAnalysisState

/**
 * All fields default to nothing selected, with both feet selectable and every period and the
 * classification disabled; callers change values through the data-class copy.
 */
data class RunningState(
    val footSide: FootSide? = null,
    val footLeftEnabled: Boolean = true,
    val footRightEnabled: Boolean = true,

    val period: Period? = null,
    val periodInitialEnabled: Boolean = false,
    val periodMiddleEnabled: Boolean = false,
    val periodFinalEnabled: Boolean = false,

    val classification: Classification? = null,
    val classificationEnabled: Boolean = false
) : DynamicAnalysisState {
    override val analysisId = DynamicAnalysisId.RUNNING

    /**
     * Unselected options become null values under their keys rather than being left out, so the
     * map always carries all four keys.
     */
    override fun toAnalyticsData(): ComponentParams = ComponentParams(
        mapOf(
            "ANALYSIS_ID" to analysisId.name,
            "FOOT_SELECTED" to footSide?.name,
            "PERIOD_SELECTED" to period?.name,
            "CLASSIFICATION_SELECTED" to classification?.name
        ).toMutableMap()
    )

    enum class FootSide {
        LEFT,
        RIGHT;

        companion object
    }

    /**
     * value steps by 100 from INITIAL at 100 to FINAL at 300, and MAX, at 400, sits one step above
     * the largest.
     */
    enum class Period(val value: Int, val textRes: Int, val state: PeriodState) {
        INITIAL(value = 100, textRes = R.string.dynamic_method_stepped_march_initial, state = PeriodState.INITIAL),
        MIDDLE(value = 200, textRes = R.string.dynamic_method_stepped_march_middle, state = PeriodState.MIDDLE),
        FINAL(value = 300, textRes = R.string.dynamic_method_stepped_march_end, state = PeriodState.FINAL);

        companion object {
            const val MAX = 400f
        }
    }

    /**
     * value falls by 100 from VERY_SUPINE at 500 down to VERY_PRONATED at 100, with MAX one step
     * higher at 600; textRes and state reuse the stepped-march resources and states.
     */
    enum class Classification(val value: Float, val textRes: Int, val state: ClassificationState) {
        VERY_SUPINE(value = 500f, textRes = R.string.dynamic_method_stepped_march_very_supine, state = ClassificationState.VERY_SUPINE),
        SUPINE(value = 400f, textRes = R.string.dynamic_method_stepped_march_supine, state = ClassificationState.SUPINE),
        NEUTRAL(value = 300f, textRes = R.string.dynamic_method_stepped_march_neutral, state = ClassificationState.NEUTRAL),
        PRONATED(value = 200f, textRes = R.string.dynamic_method_stepped_march_pronated, state = ClassificationState.PRONATED),
        VERY_PRONATED(value = 100f, textRes = R.string.dynamic_method_stepped_march_very_pronated, state = ClassificationState.VERY_PRONATED);

        companion object {
            const val MAX = 600f
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Example: footSide LEFT and period null write 1, "LEFT", then the two foot flags, then 0 with
     * no string for period, so the reader must check each presence int before reading a name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (footSide == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(footSide.name)
        }
        out.writeInt(if (footLeftEnabled) 1 else 0)
        out.writeInt(if (footRightEnabled) 1 else 0)

        if (period == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(period.name)
        }
        out.writeInt(if (periodInitialEnabled) 1 else 0)
        out.writeInt(if (periodMiddleEnabled) 1 else 0)
        out.writeInt(if (periodFinalEnabled) 1 else 0)

        if (classification == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(classification.name)
        }
        out.writeInt(if (classificationEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunningState> = RunningStateCreator()
    }

    class RunningStateCreator : Parcelable.Creator<RunningState> {
        /**
         * Named arguments are evaluated in the order written, so these reads follow the write
         * order exactly. valueOf throws on a name not in the enum, so renaming a constant breaks
         * reading parcels that carry the old name, and !! throws if the string is null.
         */
        override fun createFromParcel(parcel: Parcel): RunningState = RunningState(
            footSide = if (parcel.readInt() == 0) null else FootSide.valueOf(parcel.readString()!!),
            footLeftEnabled = parcel.readInt() != 0,
            footRightEnabled = parcel.readInt() != 0,
            period = if (parcel.readInt() == 0) null else Period.valueOf(parcel.readString()!!),
            periodInitialEnabled = parcel.readInt() != 0,
            periodMiddleEnabled = parcel.readInt() != 0,
            periodFinalEnabled = parcel.readInt() != 0,
            classification = if (parcel.readInt() == 0) null else Classification.valueOf(parcel.readString()!!),
            classificationEnabled = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<RunningState?> = arrayOfNulls(size)
    }
}
