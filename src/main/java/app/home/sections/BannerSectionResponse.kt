package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import be.b_2

/**
 * image and deeplink are declared non-null; title, englishTitle and analyticsEvent may be absent.
 */
data class BannerSectionResponse(
    @b_2("image")
    val image: String,
    @b_2("title")
    val title: String?,
    @b_2("englishTitle")
    val englishTitle: String?,
    @b_2("deeplink")
    val deeplink: String,
    @b_2("analyticsEvent")
    val analyticsEvent: String?
) : HomeSectionDefinitionResponse
