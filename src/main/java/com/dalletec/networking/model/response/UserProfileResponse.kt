package com.dalletec.networking.model.response

import androidx.annotation.Keep

import be.b_2

/**
 * The four acceptance dates are nullable, while dateCreated and dateUpdated are non-null Long
 * values.
 */
@Keep
data class UserProfileResponse (
    @field:b_2("dateAcceptedTermsOfUse") val dateAcceptedTermsOfUse : Long?,
    @field:b_2("dateAcceptedPrivacyPolicy") val dateAcceptedPrivacyPolicy : Long?,
    @field:b_2("dateAcceptedTermsExercises") val dateAcceptedTermsExercises : Long?,
    @field:b_2("dateAcceptedTermsEvent") val dateAcceptedTermsEvent : Long?,
    @field:b_2("dateCreated") val dateCreated : Long,
    @field:b_2("dateUpdated") val dateUpdated : Long
)
