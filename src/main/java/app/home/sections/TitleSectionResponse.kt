/*
 * Holds a section title with an optional English title, links, deeplink and analytics event; only
 * title is declared non-null, so any other key may be missing.
 */
package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import com.google.gson.annotations.SerializedName

data class TitleSectionResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("englishTitle")
    val englishTitle: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("englishLink")
    val englishLink: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("analyticsEvent")
    val analyticsEvent: String?
) : HomeSectionDefinitionResponse
