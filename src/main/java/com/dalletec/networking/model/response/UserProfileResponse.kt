/*
 * Holds a user's terms-acceptance and account timestamps; Gson fills each field from the JSON key
 * named in its annotation.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The four acceptance dates are nullable Long, while dateCreated and dateUpdated are declared
 * non-null.
 */
@Keep
data class UserProfileResponse (
    @field:SerializedName("dateAcceptedTermsOfUse") val dateAcceptedTermsOfUse : Long?,
    @field:SerializedName("dateAcceptedPrivacyPolicy") val dateAcceptedPrivacyPolicy : Long?,
    @field:SerializedName("dateAcceptedTermsExercises") val dateAcceptedTermsExercises : Long?,
    @field:SerializedName("dateAcceptedTermsEvent") val dateAcceptedTermsEvent : Long?,
    @field:SerializedName("dateCreated") val dateCreated : Long,
    @field:SerializedName("dateUpdated") val dateUpdated : Long
)
