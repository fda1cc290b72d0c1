package com.dalletec.networking.model.request

import android.os.Build

import androidx.annotation.Keep

import be.b_2

import com.dalletec.domain.commons.CloudItem
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation

/**
 * Device fields default to values read from android.os.Build on the running device. osVersion is
 * the SDK level as a string, for example "34", not the release name. userName is mutable while the
 * other user fields are not.
 */
@Keep
class FeedbackRequest(
    @b_2("id") override var id: String = "",
    @b_2("deleted") override var deleted: Boolean = false,
    @b_2("userId") val userId: String,
    @b_2("userEmail") val userEmail: String,
    @b_2("userName") var userName: String,
    @b_2("occupation") val occupation: Occupation,
    @b_2("reason") val reason: FeedbackReason,
    @b_2("score") val score: Int,
    @b_2("extraInfo") val extraInfo: String,
    @b_2("appVersion") val appVersion: String,
    @b_2("date") val date: Long = getNowMillis(),
    @b_2("deviceManufacture") val deviceManufacture: String = Build.MANUFACTURER,
    @b_2("deviceModel") val deviceModel: String = Build.MODEL,
    @b_2("osVersion") val osVersion: String = Build.VERSION.SDK_INT.toString(),
    @b_2("answered") val answered: Boolean = false,
    @b_2("imageName") val imageName: String? = null
) : CloudItem
