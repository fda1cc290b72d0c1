/*
 * Carries a left and a right foot angle between Android components as a Parcelable. writeToParcel
 * and the creator must keep the same order: left angle first, then right.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable

data class FeetModel3DResult(
    val leftFeetAngle: Float,
    val rightFeetAngle: Float,
): Parcelable {

    // The angles under the names that the editor's result reads.
    val leftAngle: Float get() = leftFeetAngle
    val rightAngle: Float get() = rightFeetAngle

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(leftFeetAngle)
        out.writeFloat(rightFeetAngle)
    }

    /**
     * Reads the two floats in the order writeToParcel wrote them. Both values are plain floats, so
     * swapping the reads would silently exchange left and right.
     */
    class FeetModelCreator: Parcelable.Creator<FeetModel3DResult> {
        override fun createFromParcel(parcel: Parcel): FeetModel3DResult {
            return FeetModel3DResult(
                leftFeetAngle = parcel.readFloat(),
                rightFeetAngle = parcel.readFloat()
            )

        }

        override fun newArray(size: Int): Array<FeetModel3DResult?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeetModel3DResult> = FeetModelCreator()
    }
}
