/*
 * Defines the fixed set of dynamic analysis methods as singleton objects, each pairing a title
 * string resource, a name and a DynamicAnalysisId. Each object is Parcelable: writing stores one
 * placeholder int, and reading consumes that int and returns the existing singleton. An
 * unparcelled value is therefore the same instance that was written, so identity checks and
 * exhaustive when branches still match it. A new method needs its own object with a CREATOR,
 * describeContents and writeToParcel in the same pattern.
 */
package app.dynamic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.posture.R

sealed class DynamicMethod(
    @StringRes
    val titleRes: Int,
    override val name: String,
    val analysisId: DynamicAnalysisId
) : Named {
    /**
     * getType reports the title resource id, so two methods sharing a title would report the same
     * type.
     */
    override fun getType(): Int = titleRes

    /**
     * The name and the analysis id differ here: the name is JUMP while the id is LEAP, so neither
     * can be derived from the other.
     */
    object Jump : DynamicMethod(
        titleRes = R.string.dynamic_method_jump_title,
        name = "JUMP",
        analysisId = DynamicAnalysisId.LEAP
    ), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<Jump> = object : Parcelable.Creator<Jump> {

            override fun createFromParcel(source: Parcel): Jump {
                // The int written by writeToParcel is read and ignored, only to keep the parcel
                // position in step with what was written.
                source.readInt()
                return Jump
            }

            override fun newArray(size: Int): Array<Jump?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object Squat : DynamicMethod(
        titleRes = R.string.dynamic_method_squat_title,
        name = "SQUAT",
        analysisId = DynamicAnalysisId.SQUAT
    ), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<Squat> = object : Parcelable.Creator<Squat> {

            override fun createFromParcel(source: Parcel): Squat {
                source.readInt()
                return Squat
            }

            override fun newArray(size: Int): Array<Squat?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object SteppedMarch : DynamicMethod(
        titleRes = R.string.dynamic_method_stepped_march_title,
        name = "STEPPED_MARCH",
        analysisId = DynamicAnalysisId.STEPPED_MARCH
    ), Parcelable {
        @JvmField val CREATOR: Parcelable.Creator<SteppedMarch> = object : Parcelable.Creator<SteppedMarch> {

            override fun createFromParcel(source: Parcel): SteppedMarch {
                source.readInt()
                return SteppedMarch
            }

            override fun newArray(size: Int): Array<SteppedMarch?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object Running : DynamicMethod(
        titleRes = R.string.dynamic_method_running_title,
        name = "RUNNING",
        analysisId = DynamicAnalysisId.RUNNING
    ), Parcelable {

        @JvmField val CREATOR: Parcelable.Creator<Running> = object : Parcelable.Creator<Running> {

            override fun createFromParcel(source: Parcel): Running {
                source.readInt()
                return Running
            }

            override fun newArray(size: Int): Array<Running?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
