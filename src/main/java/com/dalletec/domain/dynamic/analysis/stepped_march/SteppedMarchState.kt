/*
 * Holds the choices of a stepped-march analysis (an optional foot side, period and classification)
 * along with enable flags for each. It converts them both to analytics parameters and to an
 * Android Parcel. toAnalyticsData and CREATOR.restore share the same four string keys.
 * writeToParcel and createFromParcel must handle the nine fields in exactly the same order. The
 * nested enums tie each choice to a numeric value, a string resource and a matching state
 * constant.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import dynamic.DynamicAnalysisState

import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.posture.R


import params.ComponentParams

data class SteppedMarchState(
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
    override val analysisId = DynamicAnalysisId.STEPPED_MARCH

    /**
     * An unselected enum maps to a null value under its key. The enable flags are not included, so
     * restore cannot recover them.
     */
    override fun toAnalyticsData(): ComponentParams = ComponentParams(
        mapOf(
            "ANALYSIS_ID" to analysisId.name,
            "FOOT_SELECTED" to footSide?.name,
            "PERIOD_SELECTED" to period?.name,
            "CLASSIFICATION_SELECTED" to classification?.name
        )
    )

    enum class FootSide {
        LEFT, RIGHT;

        companion object
    }

    /**
     * The values are 100, 200 and 300 written in hex. MAX works out to 400, which is above FINAL.
     */
    enum class Period(val value: Int, @StringRes val textRes: Int, val state: PeriodState) {
        INITIAL(0x64, R.string.dynamic_method_stepped_march_initial, PeriodState.INITIAL),
        MIDDLE(0xc8, R.string.dynamic_method_stepped_march_middle, PeriodState.MIDDLE),
        FINAL(0x12c, R.string.dynamic_method_stepped_march_end, PeriodState.FINAL);

        companion object {
            const val MAX = 4f * 100f
        }
    }

    /**
     * Values step down by 100, from VERY_SUPINE at 500 to VERY_PRONATED at 100. MAX works out to
     * 600, which is above the largest value.
     */
    enum class Classification(val value: Float, @StringRes val textRes: Int, val state: ClassificationState) {
        VERY_SUPINE(500f, R.string.dynamic_method_stepped_march_very_supine, ClassificationState.VERY_SUPINE),
        SUPINE(400f, R.string.dynamic_method_stepped_march_supine, ClassificationState.SUPINE),
        NEUTRAL(300f, R.string.dynamic_method_stepped_march_neutral, ClassificationState.NEUTRAL),
        PRONATED(200f, R.string.dynamic_method_stepped_march_pronated, ClassificationState.PRONATED),
        VERY_PRONATED(100f, R.string.dynamic_method_stepped_march_very_pronated, ClassificationState.VERY_PRONATED);

        companion object {
            const val MAX = 1.5f * 400f
        }
    }

    override fun describeContents() = 0

    // Nullable enums are written as a presence flag followed by the constant name.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (footSide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(footSide.name)
        }
        // Booleans are written as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (footLeftEnabled) 1 else 0)
        parcel.writeInt(if (footRightEnabled) 1 else 0)
        if (period == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(period.name)
        }
        parcel.writeInt(if (periodInitialEnabled) 1 else 0)
        parcel.writeInt(if (periodMiddleEnabled) 1 else 0)
        parcel.writeInt(if (periodFinalEnabled) 1 else 0)
        if (classification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(classification.name)
        }
        parcel.writeInt(if (classificationEnabled) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<SteppedMarchState> {
        /**
         * The first positional argument fills footSide. A missing key, or a name that matches no
         * constant, gives null rather than throwing. The period and classification enable flags
         * keep their false defaults, so a restored state has both foot flags on and all the others
         * off.
         */
        fun restore(componentParams: ComponentParams): DynamicAnalysisState = SteppedMarchState(
            componentParams["FOOT_SELECTED"]?.let { name -> FootSide.values().firstOrNull { it.name == name } },
            period = componentParams["PERIOD_SELECTED"]?.let { name -> Period.values().firstOrNull { it.name == name } },
            classification = componentParams["CLASSIFICATION_SELECTED"]?.let { name ->
                Classification.values().firstOrNull { it.name == name }
            },
            footLeftEnabled = true,
            footRightEnabled = true)

        /**
         * Reads follow the write order field by field. valueOf throws on a name that no constant
         * carries, and readString()!! throws if the string slot held null.
         */
        override fun createFromParcel(parcel: Parcel) = SteppedMarchState(
            if (parcel.readInt() == 0) null else FootSide.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Period.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Classification.valueOf(parcel.readString()!!),
            parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<SteppedMarchState>(size)
    }
}
