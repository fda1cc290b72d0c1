package com.dalletec.domain.posture

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.component.ComponentModel

/**
 * Constructs a new [PostureModel] object.
 *
 * @property id An identifier for an instance of this class.
 * @property deleted Indicates if a particular [PostureModel] instance is marked as deleted.
 * @property featureId The ID of the feature used to perform the posture analysis.
 * @property patientId The ID of the patient who owns this posture analysis.
 * @property dotsPosition A list containing the current position of each dot in the photo.
 * @property dotsIdSelected A list of identifiers of the selected dots.
 * @property containerSize The size of the container the dots were placed in. Defaults to the screen size.
 * @property customResults A map of [PossibleCausesAndConsequence] entries, keyed by the identifier of the component they belong to.
 * @property pitchAngle The measured pitch angle.
 * @property leftFeetAngle The measured angle of the left foot.
 * @property rightFeetAngle The measured angle of the right foot.
 * @property photoFilename The name of the photo, with its extension.
 * @property displayName A more user friendly name that allows to identify the current posture analysis.
 * @property segmentMeasure The measured segments.
 * @property components The components of this posture analysis.
 * @property observations A set of notes the device's user writes to describe some intrinsic factors of patient's posture.
 * @property dateCreated The timestamp of this analysis' creation.
 * @property dateUpdated The timestamp of this analysis' last edit on the posture model.
 * @property alignmentMechanismOn Indicates if the line alignment mechanism is turned on.
 * @property shouldSync Indicates if this [PostureModel] should be synced.
 * @property shouldDelete Indicates if this [PostureModel] should be deleted from the database.
 * @property shouldDownloadPhoto Indicates whether a photo should be downloaded for this posture analysis.
 */
@Keep
data class PostureModel(
    override val id: String = "",
    val deleted: Boolean = false,
    val featureId: PostureFeatureId,
    override val patientId: String,
    val dotsPosition: List<DotPosition> = listOf(),
    val dotsIdSelected: List<String>? = null,
    val containerSize: SizeF = getScreenSize(),
    val customResults: Map<String, PossibleCausesAndConsequence>? = null,
    val pitchAngle: Float? = null,
    val leftFeetAngle: Float? = null,
    val rightFeetAngle: Float? = null,
    val photoFilename: String,
    override val displayName: String = "",
    val segmentMeasure: SegmentsMeasure? = null,
    val components: List<ComponentModel>? = null,
    val observations: String? = null,
    override val dateCreated: Long,
    override val dateUpdated: Long,
    val alignmentMechanismOn: Boolean = true,
    override val shouldSync: Boolean = false,
    val shouldDelete: Boolean = false,
    val shouldDownloadPhoto: Boolean = true
) : PostureModel2, Parcelable {

    /**
     * A new posture of one photo and its dots, under the names that the photo picker's result
     * gives them; it belongs to no patient yet.
     */
    constructor(
        featureId: PostureFeatureId,
        name: String,
        points: List<DotPosition>,
        imageName: String,
        createdAt: Long,
        updatedAt: Long,
    ) : this(
        featureId = featureId,
        patientId = "",
        dotsPosition = points,
        photoFilename = imageName,
        displayName = name,
        dateCreated = createdAt,
        dateUpdated = updatedAt,
    )

    /**
     * The photo has not been exchanged with the cloud yet: it still has to be uploaded, or
     * downloaded when the model came from the cloud.
     */
    fun shouldSyncFile(): Boolean = shouldDownloadPhoto

    /**
     * Creates [PostureModel] instances from a [Parcel].
     */
    class PostureParcelCreator : Parcelable.Creator<PostureModel> {
        /**
         * Reads in exactly the order writeToParcel writes. Each nullable field except observations
         * and dotsIdSelected is preceded by an int flag, 0 for null and 1 for present, which must
         * be read before the value.
         */
        override fun createFromParcel(parcel: Parcel): PostureModel {
            val id: String? = parcel.readString()
            val deleted: Boolean = parcel.readInt() != 0
            // The enum travels by name, so renaming a constant breaks parcels written with the old
            // name, and valueOf throws on a name it does not know.
            val featureId: PostureFeatureId = PostureFeatureId.valueOf(parcel.readString()!!)
            val patientId: String? = parcel.readString()
            // The count comes first; a count of 0 gives an empty list, never null.
            val dotsPositionSize = parcel.readInt()
            val dotsPosition: ArrayList<DotPosition> = ArrayList(dotsPositionSize)
            for (i: Int in 0 until dotsPositionSize) {
                dotsPosition.add(DotPosition.CREATOR.createFromParcel(parcel))
            }
            val dotsIdSelected: ArrayList<String>? = parcel.createStringArrayList()
            val containerSize: SizeF? = SizeF.CREATOR.createFromParcel(parcel)
            // LinkedHashMap keeps the entries in the order they were written, so iteration order
            // survives the round trip.
            val customResults: LinkedHashMap<String, PossibleCausesAndConsequence>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String, PossibleCausesAndConsequence>(size)

                    for (i: Int in 0 until size) {
                        // Each entry is a key string followed directly by its value, matching the
                        // loop in writeToParcel.
                        map[parcel.readString()!!] =
                            PossibleCausesAndConsequence.CREATOR.createFromParcel(parcel)
                    }
                    map
                }
            // The float is only present in the parcel when the flag is nonzero, so it must not be
            // read otherwise.
            val pitchAngle: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
            val leftFeetAngle: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
            val rightFeetAngle: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
            val photoFilename: String? = parcel.readString()
            val displayName: String? = parcel.readString()
            val segmentMeasure: SegmentsMeasure? =
                if (parcel.readInt() == 0) null
                else SegmentsMeasure.CREATOR.createFromParcel(parcel)
            val components: ArrayList<ComponentModel>? =
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    val list = ArrayList<ComponentModel>(size)

                    for (i: Int in 0 until size) {
                        list.add(ComponentModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            val observations: String? = parcel.readString()
            val dateCreated = parcel.readLong()
            val dateUpdated = parcel.readLong()
            val alignmentMechanismOn: Boolean = parcel.readInt() != 0
            val shouldSync: Boolean = parcel.readInt() != 0
            val shouldDelete: Boolean = parcel.readInt() != 0
            val shouldDownloadPhoto: Boolean = parcel.readInt() != 0

            // The non-null assertions hold for parcels written by writeToParcel, which only writes
            // non-null strings and sizes for these properties.
            return PostureModel(
                id!!,
                deleted,
                featureId,
                patientId!!,
                dotsPosition,
                dotsIdSelected,
                containerSize!!,
                customResults,
                pitchAngle,
                leftFeetAngle,
                rightFeetAngle,
                photoFilename!!,
                displayName!!,
                segmentMeasure,
                components,
                observations,
                dateCreated,
                dateUpdated,
                alignmentMechanismOn,
                shouldSync,
                shouldDelete,
                shouldDownloadPhoto)
        }

        override fun newArray(size: Int): Array<PostureModel?> = arrayOfNulls(size)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes fields in a fixed order that createFromParcel reads back one for one, so adding,
     * removing or reordering a write here needs the same change there, or every later field is
     * read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (deleted) 1 else 0)
        out.writeString(featureId.name)
        out.writeString(patientId)
        out.writeInt(dotsPosition.size)
        for (dotPosition: DotPosition in dotsPosition) {
            dotPosition.writeToParcel(out, flags)
        }
        // writeStringList records null on its own, so no presence flag is written here.
        out.writeStringList(dotsIdSelected)
        // containerSize is non-null and always written, with no flag before it.
        containerSize.writeToParcel(out, flags)
        // The 0/1 flag lets an empty map (1 then size 0) come back as empty rather than null.
        if (customResults == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(customResults.size)
            for (entry: Map.Entry<String, PossibleCausesAndConsequence> in customResults.entries) {
                out.writeString(entry.key)
                entry.value.writeToParcel(out, flags)
            }
        }
        if (pitchAngle == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(pitchAngle)
        }
        if (leftFeetAngle == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(leftFeetAngle)
        }
        if (rightFeetAngle == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(rightFeetAngle)
        }
        out.writeString(photoFilename)
        out.writeString(displayName)
        if (segmentMeasure == null) out.writeInt(0)
        else {
            out.writeInt(1)
            segmentMeasure.writeToParcel(out, flags)
        }
        if (components == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(components.size)
            for (component: ComponentModel in components) {
                component.writeToParcel(out, flags)
            }
        }
        // writeString encodes null itself, so observations needs no flag, unlike the other
        // nullable fields.
        out.writeString(observations)
        out.writeLong(dateCreated)
        out.writeLong(dateUpdated)
        // Booleans are stored as ints; on reading, any nonzero value counts as true.
        out.writeInt(if (alignmentMechanismOn) 1 else 0)
        out.writeInt(if (shouldSync) 1 else 0)
        out.writeInt(if (shouldDelete) 1 else 0)
        out.writeInt(if (shouldDownloadPhoto) 1 else 0)
    }

    companion object {
        /**
         * The creator for this [PostureModel] class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PostureModel> = PostureParcelCreator()
    }
}
