/*
 * Describes one posture analysis as a cloud item: the feature assessed, the patient, dots placed
 * within a container size, optional angles, segment measures, components and observations, plus a
 * photo and timestamps.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dalletec.domain.commons.CloudItem
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId

/**
 * featureId and containerSize have no defaults, so every caller must pass them. The remaining
 * optional fields default to null, the dot list defaults to empty, and each timestamp comes from
 * its own getNowMillis call.
 */
@Keep
class PostureModelRequest(
    // region CLOUD ITEM
    override var id: String = "",
    override var deleted: Boolean = false,
    // endregion

    val featureId: PostureFeatureId,

    val patientId: String = "",
    val dotsPosition: List<DotPosition> = listOf(),
    val dotsIdSelected: List<String>? = null,
    val containerSize: SizeF,
    val customResults: Map<String, PossibleCausesAndConsequence>? = null,

    val pitchAngle: Float? = null,
    val leftFeetAngle: Float? = null,
    val rightFeetAngle: Float? = null,

    val photoFilename: String = "",
    val displayName: String = "",

    val segmentMeasure: SegmentsMeasureRequest? = null,
    val components: List<ComponentModelRequest>? = null,
    val observations: String? = null,

    val dateCreated: Long = getNowMillis(),
    val dateUpdated: Long = getNowMillis(),
) : CloudItem
