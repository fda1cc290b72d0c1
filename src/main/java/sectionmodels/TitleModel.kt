package sectionmodels

/**
 * A section title; the description is the text of its optional action button.
 */
data class TitleModel(
    val title: String,
    val englishTitle: String?,
    val description: String?,
    val englishDescription: String?,
    val analyticsEvent: String?,
    val deeplink: String?,
)
