/*
 * Links a quiz package to a patient for a user, stamped with a creation time.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a property keeps the sent keys.
 */
@Keep
class QuizLinkRequest(
    @SerializedName("userUID")
    val userUID: String,
    @SerializedName("patientId")
    val patientId: String,
    @SerializedName("packageId")
    val packageId: String,
    @SerializedName("dateCreatedUtc")
    val dateCreatedUtc: Long
)
