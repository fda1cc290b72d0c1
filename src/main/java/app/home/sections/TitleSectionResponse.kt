package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import be.b_2

/**
 * Only title is required; each link, its English variant and deeplink are independently optional.
 */
data class TitleSectionResponse(
    @b_2("title")
    val title: String,
    @b_2("englishTitle")
    val englishTitle: String?,
    @b_2("link")
    val link: String?,
    @b_2("englishLink")
    val englishLink: String?,
    @b_2("deeplink")
    val deeplink: String?,
    @b_2("analyticsEvent")
    val analyticsEvent: String?
) : HomeSectionDefinitionResponse
