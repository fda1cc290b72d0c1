/*
 * Carries one feedback record between app and server: who sent it, their occupation, reason and
 * score, free text, and app and device details.
 */
package com.dalletec.networking.model.response

import android.os.Build
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation

/**
 * When built in Kotlin without device arguments, the running device's manufacturer, model and SDK
 * level fill them, and answered starts false; userName is the only mutable field.
 */
@Keep
class FeedbackResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("userId") val userId: String,
    @SerializedName("userEmail") val userEmail: String,
    @SerializedName("userName") var userName: String,
    @SerializedName("occupation") val occupation: Occupation,
    @SerializedName("reason") val reason: FeedbackReason?,
    @SerializedName("score") val score: Int,
    @SerializedName("extraInfo") val extraInfo: String,
    @SerializedName("appVersion") val appVersion: String?,
    @SerializedName("date") val date: Long?,
    @SerializedName("deviceManufacture") val deviceManufacture: String? = Build.MANUFACTURER,
    @SerializedName("deviceModel") val deviceModel: String? = Build.MODEL,
    @SerializedName("osVersion") val osVersion: String? = Build.VERSION.SDK_INT.toString(),
    @SerializedName("answered") val answered: Boolean = false,
    @SerializedName("imageName") val imageName: String? = null,
)
