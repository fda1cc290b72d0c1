/*
 * Holds a banner section as Gson reads it: image and deeplink are declared non-null, while title,
 * English title and analytics event may be null.
 */
package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import com.google.gson.annotations.SerializedName

data class BannerSectionResponse(
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("englishTitle")
    val englishTitle: String?,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("analyticsEvent")
    val analyticsEvent: String?
) : HomeSectionDefinitionResponse
