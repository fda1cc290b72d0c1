/*
 * Describes one squat change for the report, pairing a title and description with a
 * SquatState.SquatChange value and an image sent as a base64 string.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.dynamic.analysis.squat.SquatState

/**
 * Being a data class, it gets equals, hashCode and copy based on all four fields.
 */
@Keep
data class SquatChangeRequest constructor(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("squatChange") val squatChange: SquatState.SquatChange,
    @SerializedName("imageBase64") val imageBase64: String
)
