/*
 * Holds the user's squat analysis choices: which squat change is selected, if any, plus five
 * on/off flags, one for each change kind. As a DynamicAnalysisState it supplies a fixed analysis
 * id and analytics parameters. As a Parcelable, writeToParcel and the nested creator share one
 * positional layout: a presence int, an optional enum name, then the five flags as ints.
 */
package com.dalletec.domain.dynamic.analysis.squat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dynamic.DynamicAnalysisState
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.posture.R
import params.ComponentParams

data class SquatState(
    val squat: SquatChange? = null,
    val valgusKneeEnabled: Boolean = true,
    val pelvicFallEnabled: Boolean = true,
    val trunkInclinationEnabled: Boolean = true,
    val pronatedFeetEnabled: Boolean = true,
    val admAngleRestrictionEnabled: Boolean = true,
) : DynamicAnalysisState, Parcelable {

    /**
     * Each constant pairs a reference drawable with title and description string resources from
     * the app's R class.
     */
    enum class SquatChange(
        @DrawableRes val referenceImageRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
    ) {
        VALGUS_KNEE(
            R.drawable.reference_squat_valgus_knee,
            R.string.dynamic_method_squat_valgus_knee,
            R.string.dynamic_method_squat_valgus_knee_description
        ),
        PELVIC_FALL(
            R.drawable.reference_squat_pelvic_fall,
            R.string.dynamic_method_squat_pelvic_fall,
            R.string.dynamic_method_squat_pelvic_fall_description
        ),
        TRUNK_INCLINATION(
            R.drawable.reference_squat_trunk_inclination,
            R.string.dynamic_method_squat_trunk_inclination,
            R.string.dynamic_method_squat_trunk_inclination_description
        ),
        PRONATED_FEET(
            R.drawable.reference_squat_pronated_feet,
            R.string.dynamic_method_squat_pronated_feet,
            R.string.dynamic_method_squat_pronated_feet_description
        ),
        ADM_ANGLE_RESTRICTION(
            R.drawable.reference_squat_adm_ankle_restriction,
            R.string.dynamic_method_squat_adm_ankle_restriction,
            R.string.dynamic_method_squat_adm_ankle_restriction_description
        );

        companion object
    }

    /**
     * This property is declared in the class body, so it is left out of equals, hashCode, copy and
     * the parcel. Every instance, including ones rebuilt from a parcel, reports SQUAT.
     */
    override val analysisId: DynamicAnalysisId = DynamicAnalysisId.SQUAT
    /**
     * SQUAT_SELECTED maps to null when nothing is selected. With PELVIC_FALL selected, it maps to
     * "PELVIC_FALL".
     */
    override fun toAnalyticsData(): ComponentParams =
        ComponentParams(mapOf(Pair("SQUAT_SELECTED", squat?.name), Pair("ANALYSIS_ID", analysisId.name)))

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 marker comes before the name so the reader knows whether a string follows.
        if (squat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(squat.name)
        }
        // Flags are written as 1 or 0 in constructor order. The reader treats any nonzero int as
        // true.
        out.writeInt(if (valgusKneeEnabled) 1 else 0)
        out.writeInt(if (pelvicFallEnabled) 1 else 0)
        out.writeInt(if (trunkInclinationEnabled) 1 else 0)
        out.writeInt(if (pronatedFeetEnabled) 1 else 0)
        out.writeInt(if (admAngleRestrictionEnabled) 1 else 0)
    }
    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<SquatState> = SquatStateCreator()
    }

    class SquatStateCreator : Parcelable.Creator<SquatState> {
        override fun createFromParcel(parcel: Parcel): SquatState {
            // This must read in exactly the order writeToParcel uses, because a parcel has no
            // field names. A marker of 0 skips reading the name and leaves squat null.
            return SquatState(
                if (parcel.readInt() == 0) null else SquatChange.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SquatState?> {
            return Array(size, { null })
        }
    }
}
