/*
 * Groups chart entries under one title, with an optional description, color and analytics event;
 * ChartSectionResponse holds a list of these.
 */
package app.home.sections

import com.google.gson.annotations.SerializedName

data class ChartCategoryResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("entries")
    val entries: List<ChartEntryResponse>,
    @SerializedName("description")
    val description: String?,
    @SerializedName("colorHex")
    val colorHex: String?,
    @SerializedName("analyticsEvent")
    val analyticsEvent: String?
)
