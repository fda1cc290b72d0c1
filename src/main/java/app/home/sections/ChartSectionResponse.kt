/*
 * Top level of the chart data: a title, a type string and an optional color over a list of
 * categories, each holding its own entries.
 */
package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import com.google.gson.annotations.SerializedName

data class ChartSectionResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("categories")
    val categories: List<ChartCategoryResponse>,
    @SerializedName("type")
    val type: String,
    @SerializedName("colorHex")
    val colorHex: String?
) : HomeSectionDefinitionResponse
