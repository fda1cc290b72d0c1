/*
 * Holds the arguments handed to the posture editor screen and moves them through a Parcel by hand.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in exactly that
 * order, so a field added to one side must be added at the same position on the other.
 */
package com.dalletec.posture_editor_feature.ui.params

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel

import eventposture.EventPostureIds

import java.io.File

@Keep
data class PostureParams(
    val postureId: PostureFeatureId,
    val imageFile: File,
    val postureModel: PostureModel?,
    val isFromVideo: Boolean,
    val pitchAngle: Float,
    val eventPostureIds: EventPostureIds? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostureParams> = object : Parcelable.Creator<PostureParams> {
            override fun createFromParcel(parcel: Parcel): PostureParams {
                return PostureParams(
                    postureId = PostureFeatureId.valueOf(parcel.readString()!!),
                    imageFile = parcel.readSerializable() as File,
                    postureModel = parcel.readParcelable(PostureParams::class.java.classLoader),
                    isFromVideo = parcel.readInt() != 0,
                    pitchAngle = parcel.readFloat(),
                    eventPostureIds = if (parcel.readInt() == 0) null else EventPostureIds.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PostureParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the Parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(postureId.name)
        out.writeSerializable(imageFile)
        out.writeParcelable(postureModel, flags)
        out.writeInt((if (isFromVideo) 1 else 0))
        out.writeFloat(pitchAngle)
        // A 0/1 presence flag comes before the optional payload, so the reader knows whether any
        // EventPostureIds bytes follow.
        if (eventPostureIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            eventPostureIds.writeToParcel(out, flags)
        }
    }
}
