/*
 * Carries a patient record as a cloud item, with an id and deletion flag from CloudItem, a nested
 * profile and tags.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

import com.dalletec.domain.commons.CloudItem
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Tag

/**
 * When omitted, each timestamp comes from its own getNowMillis call at construction, and id
 * defaults to an empty string.
 */
@Keep
class PatientRequest(
    // region CLOUD ITEM
    override var id: String = "",
    override var deleted: Boolean = false,
    // endregion

    val name: String = "",
    val email: String? = null,
    val faceFilename: String = "",
    val profile: PatientProfileRequest = PatientProfileRequest(),
    val tags: List<Tag> = listOf(),

    val dateCreated: Long = getNowMillis(),
    val dateUpdated: Long = getNowMillis(),
) : CloudItem
