/*
 * Carries the inputs for building dynamic results through an Android Parcel: per-frame analysis
 * states keyed by analysis id, video parameters, frame files and angle models. writeToParcel
 * writes each collection as its size followed by its entries, and CREATOR.createFromParcel reads
 * them back in exactly the same order. Because the order is the only link between the two, they
 * must always change together.
 */
package dynamic

import android.os.Parcel
import android.os.Parcelable
import app.model.AnglesModel
import app.model.VideoParams
import com.dalletec.domain.dynamic.DynamicAnalysisId
import java.io.File

data class DynamicGeneratorParams(
    val analysisMap: Map<Int, Map<DynamicAnalysisId, DynamicAnalysisState>>,
    val videoParams: VideoParams,
    val stateFrameMap: Map<Int, File>,
    val angles: List<AnglesModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(analysisMap.size)
        for ((frame, states) in analysisMap) {
            dest.writeInt(frame)
            dest.writeInt(states.size)
            for ((stateId, state) in states) {
                // The enum name is written so the reader can restore the id with valueOf, and
                // reading fails if the name no longer matches a constant.
                dest.writeString(stateId.name)
                dest.writeParcelable(state, flags)
            }
        }
        videoParams.writeToParcel(dest, flags)
        dest.writeInt(stateFrameMap.size)
        for ((frame, file) in stateFrameMap) {
            dest.writeInt(frame)
            // Each File goes through Java serialization and is cast back to File on read.
            dest.writeSerializable(file)
        }
        dest.writeInt(angles.size)
        for (angle in angles) {
            angle.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DynamicGeneratorParams> {
        override fun createFromParcel(parcel: Parcel): DynamicGeneratorParams {
            // With two frames holding one state each, the reader takes 2, then frame, 1, id name
            // and state, twice; associate keeps the last entry on a duplicate key.
            val analysisMap = (0 until parcel.readInt()).associate { _ ->
                parcel.readInt() to (0 until parcel.readInt()).associate { _ ->
                    DynamicAnalysisId.valueOf(parcel.readString()!!) to parcel.readParcelable<DynamicAnalysisState>(DynamicGeneratorParams::class.java.classLoader)!!
                }
            }
            val videoParams = VideoParams.CREATOR.createFromParcel(parcel)
            val stateFrameMap = (0 until parcel.readInt()).associate { _ ->
                parcel.readInt() to (parcel.readSerializable() as File)
            }
            val anglesSize = parcel.readInt()
            val angles = ArrayList<AnglesModel>(anglesSize)
            repeat(anglesSize) {
                angles.add(AnglesModel.CREATOR.createFromParcel(parcel))
            }
            return DynamicGeneratorParams(analysisMap, videoParams, stateFrameMap, angles)
        }

        override fun newArray(size: Int): Array<out DynamicGeneratorParams?> {
            return arrayOfNulls(size)
        }
    }
}
