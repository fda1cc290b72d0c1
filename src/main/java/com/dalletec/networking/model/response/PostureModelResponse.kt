/*
 * Describes one posture analysis for a patient: placed dots, optional selected dot IDs, angles,
 * container size, photo, segment measurement and stored components.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep
import com.dalletec.domain.commons.extensions.getCutoffTimestamp
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import content.StoredComponent

/**
 * Only id is a var, so it can be reassigned after construction. segmentMeasure defaults to an
 * empty SegmentsMeasureResponse instead of null, and omitted timestamps come from
 * getCutoffTimestamp().
 */
@Keep
class PostureModelResponse(
	var id: String = "",
	val deleted: Boolean = false,
	val featureId: PostureFeatureId,
	val patientId: String = "",
	val dotsPosition: List<DotPosition> = emptyList(),
	val dotsIdSelected: List<String>? = null,
	val customResults: Map<String, PossibleCausesAndConsequence>?,
	val pitchAngle: Float? = null,
	val leftFeetAngle: Float? = null,
	val rightFeetAngle: Float? = null,
	val containerSize: SizeF,
	val photoFilename: String = "",
	val displayName: String = "",
	val segmentMeasure: SegmentsMeasureResponse? = SegmentsMeasureResponse(),
	val components: List<StoredComponent>? = null,
	val observations: String? = null,
	val dateCreated: Long = getCutoffTimestamp(),
	val dateUpdated: Long = getCutoffTimestamp()
)
