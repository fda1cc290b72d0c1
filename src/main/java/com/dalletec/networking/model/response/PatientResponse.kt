/*
 * Holds a patient record as received from the network, with a nested profile and a list of colored
 * tags, each class kept from code shrinking by @Keep.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Gender

/**
 * When the caller leaves out the timestamps, both are set from getNowMillis() at construction, so
 * dateCreated and dateUpdated then match.
 */
@Keep
data class PatientResponse(
	val id: String,
	val deleted: Boolean = false,
	val name: String,
	val email: String?,
	val faceFilename: String = "",
	val profile: PatientProfileResponse,
	val tags: List<TagResponse> = emptyList(),
	val dateCreated: Long = getNowMillis(),
	val dateUpdated: Long = getNowMillis()
)
{
	@Keep
	data class PatientProfileResponse(
		val workplace: String? = null,
		val phoneNumber: String? = null,
		val gender: Gender? = null,
		val address: String? = null,
		val stature: Float? = null,
		val dateOfBirth: Long? = null,
		val additionalInformation: String? = null
	)
	
	@Keep
	data class TagResponse(
		val label: String,
		val color: Int
	)
}
