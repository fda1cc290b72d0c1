/*
 * Describes a saved dynamic analysis for a patient as a cloud item: the container size, a video
 * file name, a display name, an optional segment measure, position data for each component and the
 * ruler's maximum progress.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.dalletec.domain.commons.CloudItem
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.SizeF

/**
 * id and deleted are mutable CloudItem overrides that start as an empty id and not deleted; each
 * date default is its own getNowMillis call made at construction, so both dates record when the
 * object was built, not when it is sent.
 */
@Keep
class DynamicModelRequest(
    @SerializedName("id") override var id: String = "",
    @SerializedName("deleted") override var deleted: Boolean = false,
    @SerializedName("patientId") val patientId: String = "",
    @SerializedName("containerSize") val containerSize: SizeF,
    @SerializedName("videoFilename") val videoFilename: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("segmentMeasure") val segmentMeasure: SegmentsMeasureRequest? = null,
    @SerializedName("componentKeyValueModelList") val componentKeyValueModelList: List<PositionDataRequest>,
    @SerializedName("maxRulerProgress") val maxRulerProgress: Int,
    @SerializedName("dateCreated") val dateCreated: Long = getNowMillis(),
    @SerializedName("dateUpdated") val dateUpdated: Long = getNowMillis()
) : CloudItem
