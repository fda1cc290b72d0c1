package com.dalletec.networking.model.request

import androidx.annotation.Keep

import be.b_2

import com.dalletec.domain.commons.CloudItem
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.SizeF

/**
 * id and deleted are mutable overrides of CloudItem. containerSize, componentKeyValueModelList and
 * maxRulerProgress have no default. dateCreated and dateUpdated each call getNowMillis separately,
 * so the two defaults can differ slightly.
 */
@Keep
class DynamicModelRequest(
    @b_2("id") override var id: String = "",
    @b_2("deleted") override var deleted: Boolean = false,
    @b_2("patientId") val patientId: String = "",
    @b_2("containerSize") val containerSize: SizeF,
    @b_2("videoFilename") val videoFilename: String = "",
    @b_2("displayName") val displayName: String = "",
    @b_2("segmentMeasure") val segmentMeasure: SegmentsMeasureRequest? = null,
    @b_2("componentKeyValueModelList") val componentKeyValueModelList: List<PositionDataRequest>,
    @b_2("maxRulerProgress") val maxRulerProgress: Int,
    @b_2("dateCreated") val dateCreated: Long = getNowMillis(),
    @b_2("dateUpdated") val dateUpdated: Long = getNowMillis()
) : CloudItem
