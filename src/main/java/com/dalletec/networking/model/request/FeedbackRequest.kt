/*
 * Builds a user feedback record as a cloud item, holding the user's identity, occupation, reason,
 * score and free text together with the app version, a timestamp and device details.
 */
package com.dalletec.networking.model.request

import android.os.Build

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.dalletec.domain.commons.CloudItem
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation

/**
 * The device fields take their defaults from android.os.Build and the date from getNowMillis when
 * the object is constructed, and osVersion is the SDK level as text, so 34 becomes "34". imageUrl
 * is written under the key imageName, so keep that key if the property is renamed; answered starts
 * false.
 */
@Keep
class FeedbackRequest(
    @SerializedName("id") override var id: String = "",
    @SerializedName("deleted") override var deleted: Boolean = false,
    @SerializedName("userId") val userId: String,
    @SerializedName("userEmail") val userEmail: String,
    @SerializedName("userName") var userName: String,
    @SerializedName("occupation") val occupation: Occupation,
    @SerializedName("reason") val reason: FeedbackReason,
    @SerializedName("score") val score: Int,
    @SerializedName("extraInfo") val extraInfo: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("date") val date: Long = getNowMillis(),
    @SerializedName("deviceManufacture") val deviceManufacture: String = Build.MANUFACTURER,
    @SerializedName("deviceModel") val deviceModel: String = Build.MODEL,
    @SerializedName("osVersion") val osVersion: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("answered") val answered: Boolean = false,
    @SerializedName("imageName") val imageUrl: String? = null
) : CloudItem
