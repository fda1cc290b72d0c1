package posture.canvas

import android.os.Parcel
import android.os.Parcelable
import com.dalletec.domain.posture.component.ComponentModel
import dynamic.DynamicAnalysisState

/**
 * Represents a parcelable data structure containing position-related information.
 *
 * This data class holds an integer position, a list of component models,
 * and a list of dynamic analysis states.
 *
 * @property position The integer position value
 * @property components The list of component models
 * @property analysis The list of dynamic analysis states
 */
data class PositionData(
    val position: Int,
    val components: List<ComponentModel>,
    val analysis: List<DynamicAnalysisState>,
) : Parcelable {
    /**
     * Writes the PositionData object to a Parcel. Each list is preceded by its size.
     *
     * @param out The Parcel to write the data into
     * @param flags Optional flags about how the object should be written
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Fields are written in the exact order createFromParcel reads them back: position,
        // component count, components, analysis count, states. Any change must be made on both
        // sides.
        out.writeInt(position)
        // The count comes before the items so the reader knows how many to read. An empty list
        // writes 0 and reads back as an empty list.
        out.writeInt(components.size)
        // No type marker is written for components, so the reader must rebuild every entry through
        // ComponentModel.CREATOR.
        components.iterator().forEach { component ->
            component.writeToParcel(out, flags)
        }
        out.writeInt(analysis.size)
        // writeParcelable stores the class name before the data, which is why the reader has to
        // supply a class loader.
        analysis.iterator().forEach { state ->
            out.writeParcelable(state, flags)
        }
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable instance's
     * marshaled representation.
     *
     * @return A bitmask indicating the set of special object types marshaled
     */
    override fun describeContents(): Int = 0

    /**
     * The label reads PositionDataModel rather than the class name, so log searches must use that
     * text.
     */
    override fun toString(): String =
        "PositionDataModel(position=$position, components=$components, analysis=$analysis)"

    companion object {
        /**
         * Factory for creating PositionData objects from Parcel data and
         * creating arrays of PositionData objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PositionData> = PositionDataCreator()
    }

    /**
     * Factory class that handles Parcel-based creation of PositionData objects.
     */
    class PositionDataCreator : Parcelable.Creator<PositionData> {
        /**
         * Creates a PositionData object from data in a Parcel.
         *
         * @param parcel The Parcel containing the data
         * @return A new PositionData instance with data from the Parcel
         */
        override fun createFromParcel(parcel: Parcel): PositionData {
            val position = parcel.readInt()
            val componentsSize = parcel.readInt()
            val components = ArrayList<ComponentModel>(componentsSize)
            repeat(componentsSize) {
                components.add(ComponentModel.CREATOR.createFromParcel(parcel))
            }
            val analysisSize = parcel.readInt()
            // readParcelable returns a nullable value, so the list is built as nullable and cast
            // afterwards. The cast does not check the entries.
            val analysis = ArrayList<DynamicAnalysisState?>(analysisSize)
            repeat(analysisSize) {
                // PositionData's class loader resolves the class name that writeParcelable stored.
                analysis.add(parcel.readParcelable<DynamicAnalysisState>(PositionData::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            return PositionData(
                position = position,
                components = components,
                analysis = analysis as List<DynamicAnalysisState>,
            )
        }

        /**
         * Creates an array of PositionData objects.
         *
         * @param size The size of the array to create
         * @return An array of PositionData objects, all initialized to null
         */
        override fun newArray(size: Int): Array<PositionData?> = arrayOfNulls(size)
    }
}
