/*
 * Bundles what a PDF generation step needs (patient id, models, PDF types, generator params,
 * frames and per-analysis results) into one Parcelable. writeToParcel emits the fields in a fixed
 * order, sending each list through ParcelListWriter.writeList and the map as a size followed by
 * key-name and value pairs. PeldeBexPdfParamsCreator reads the same sequence back and expects an
 * int count before every list and before the map. Any change to the order or encoding on one side
 * must be mirrored on the other.
 */
package peldebex

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.posture.dynamic.DynamicModel
import dynamic.DynamicGeneratorParams
import app.dynamic.Named
import app.subscription.model.DynamicResult

data class PeldeBexPdfParams(
    val patientId: String,
    val models: List<DynamicModel>,
    val pdfTypes: List<Named>,
    val dynamicGeneratorParams: DynamicGeneratorParams,
    val frames: List<DynamicFrame>,
    val resultsModelMap: Map<DynamicAnalysisId, DynamicResult>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeldeBexPdfParams> = PeldeBexPdfParamsCreator()
    }

    class PeldeBexPdfParamsCreator : Parcelable.Creator<PeldeBexPdfParams> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PeldeBexPdfParams {
            // Fields are read back in the order writeToParcel wrote them; list and map entries are taken as read
            val patientId = parcel.readString()!!
            // Each count says how many entries follow; this class's loader is used to resolve the
            // concrete Parcelable types.
            val modelsSize = parcel.readInt()
            val models = ArrayList<DynamicModel?>(modelsSize)
            for (index in 0 until modelsSize) {
                models.add(parcel.readParcelable(PeldeBexPdfParams::class.java.classLoader))
            }
            val pdfTypesSize = parcel.readInt()
            val pdfTypes = ArrayList<Parcelable?>(pdfTypesSize)
            for (index in 0 until pdfTypesSize) {
                pdfTypes.add(parcel.readParcelable(PeldeBexPdfParams::class.java.classLoader))
            }
            val dynamicGeneratorParams =
                parcel.readParcelable<DynamicGeneratorParams>(PeldeBexPdfParams::class.java.classLoader)
            val framesSize = parcel.readInt()
            val frames = ArrayList<DynamicFrame>(framesSize)
            var frameIndex = 0
            // addFromParcel is handed the current index and its result becomes the next one, and
            // the loop ends only when that index equals framesSize exactly.
            while (frameIndex != framesSize) {
                frameIndex = ParcelListReader.addFromParcel(DynamicFrame.CREATOR, parcel, frames, frameIndex, 1)
            }
            val resultsSize = parcel.readInt()
            val resultsModelMap = LinkedHashMap<DynamicAnalysisId, DynamicResult?>(resultsSize)
            for (index in 0 until resultsSize) {
                // Keys travel as their name strings and are looked up again with valueOf, so
                // renaming a key changes what earlier parcels decode to.
                resultsModelMap[DynamicAnalysisId.valueOf(parcel.readString()!!)] =
                    parcel.readParcelable(PeldeBexPdfParams::class.java.classLoader)
            }
            // The casts are unchecked, so element types are not verified at this point.
            return PeldeBexPdfParams(
                patientId,
                models as List<DynamicModel>,
                pdfTypes as List<Named>,
                dynamicGeneratorParams!!,
                frames,
                resultsModelMap as Map<DynamicAnalysisId, DynamicResult>
            )
        }

        override fun newArray(size: Int): Array<PeldeBexPdfParams?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(patientId);
        ParcelListWriter.writeList(models, out).forEachRemaining {
            out.writeParcelable(it as DynamicModel?, flags);
        }
        ParcelListWriter.writeList(pdfTypes, out).forEachRemaining {
            out.writeParcelable(it as Parcelable?, flags);
        }
        out.writeParcelable(dynamicGeneratorParams, flags);
        // Frames are written with their own writeToParcel and no type header, matching the
        // CREATOR-based read.
        ParcelListWriter.writeList(frames, out).forEachRemaining {
            it.writeToParcel(out, flags)
        }

        // The LinkedHashMap on the read side keeps entries in the order this loop writes them.
        out.writeInt(resultsModelMap.size)
        resultsModelMap.forEach { (keyName, result) ->
            out.writeString(keyName.name)
            out.writeParcelable(result, flags)
        }
    }

}
