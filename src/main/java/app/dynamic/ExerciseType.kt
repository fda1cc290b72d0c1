/*
 * Defines exercise types as a sealed set of singletons, currently one, each with a title string
 * resource and a name; it parcels as one placeholder int and returns the shared instance on read.
 */
package app.dynamic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dalletec.posture.R

sealed class ExerciseType(
    @StringRes
    val titleRes: Int,
    override val name: String
) : Named {
    override fun getType(): Int = titleRes

    /**
     * The title resource is the same one PdfModel.SimplePdfModel uses, so getType cannot tell
     * these two apart.
     */
    object ExercisesSimple : ExerciseType(R.string.export_pdf_model_simple, "EXERCISES_SIMPLE"), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<ExercisesSimple> = object : Parcelable.Creator<ExercisesSimple> {

            override fun createFromParcel(source: Parcel): ExercisesSimple {
                source.readInt()
                return ExercisesSimple
            }

            override fun newArray(size: Int): Array<ExercisesSimple?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
