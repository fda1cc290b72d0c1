/*
 * Gson-mapped reference layout for a posture: a container size and a list of dot positions, read
 * straight into the domain types SizeF and DotPosition.
 */
package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition

@Keep
data class EventPostureReferenceResponse(
    @SerializedName("containerSize") val containerSize: SizeF,
    @SerializedName("dotsPosition") val dotsPosition: List<DotPosition>,
)
