/*
 * Wraps the list of analysed states for one foot in a walk or run report.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class WalkRunFootRequest constructor(
    @SerializedName("states") val states: List<WalkRunFootStateRequest>
)
