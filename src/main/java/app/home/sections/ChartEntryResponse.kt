/*
 * One chart point as Gson reads it: required x and y floats, with an optional label and color.
 */
package app.home.sections

import com.google.gson.annotations.SerializedName

data class ChartEntryResponse(
    @SerializedName("x")
    val x: Float,
    @SerializedName("y")
    val y: Float,
    @SerializedName("label")
    val label: String?,
    @SerializedName("colorHex")
    val colorHex: String?
)
