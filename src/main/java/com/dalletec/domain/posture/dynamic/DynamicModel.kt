package com.dalletec.domain.posture.dynamic

import android.os.Parcelable

import androidx.annotation.Keep

import posture.canvas.PositionData

import com.dalletec.domain.model.BodySide
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureModel2
import com.dalletec.domain.posture.SegmentsMeasure

import kotlinx.parcelize.Parcelize

/**
 * Keep retains this class through code shrinking. New models default to downloading their video,
 * with no segment measure or body side set.
 */
@Parcelize
@Keep
data class DynamicModel(
    override val id: String = "",
    val deleted: Boolean = false,
    override val patientId: String,
    val containerSize: SizeF,
    val videoFilename: String,
    override val displayName: String = "",
    val segmentMeasure: SegmentsMeasure? = null,
    val positionDataModelList: List<PositionData> = listOf(),
    val maxRulerProgress: Int,
    val bodySide: BodySide? = null,
    override val dateCreated: Long,
    override val dateUpdated: Long,
    override val shouldSync: Boolean = false,
    val shouldDelete: Boolean = false,
    val shouldDownloadVideo: Boolean = true,
) : PostureModel2,
    Parcelable

/**
 * The video has not been exchanged with the cloud yet: it still has to be uploaded, or downloaded
 * when the model came from the cloud.
 */
fun DynamicModel.shouldSyncFile(): Boolean = shouldDownloadVideo
