/*
 * Profile payload holding nullable acceptance dates for several terms plus creation and update
 * times.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.commons.extensions.getNowMillis

/**
 * The four acceptance dates stay null until set, so an unset date is sent as null or left out,
 * depending on the serializer.
 */
@Keep
data class UserProfileRequest(
    @SerializedName("dateAcceptedTermsOfUse")
    val dateAcceptedTermsOfUse: Long? = null,

    @SerializedName("dateAcceptedPrivacyPolicy")
    val dateAcceptedPrivacyPolicy: Long? = null,

    @SerializedName("dateAcceptedTermsExercises")
    val dateAcceptedTermsExercises: Long? = null,

    @SerializedName("dateAcceptedTermsEvent")
    val dateAcceptedTermsEvent: Long? = null,

    @SerializedName("dateCreated")
    val dateCreated: Long = getNowMillis(),

    @SerializedName("dateUpdated")
    val dateUpdated: Long = getNowMillis()
)
