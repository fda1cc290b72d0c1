package app.home.sections

import be.b_2

/**
 * Only title and entries are required; description, colorHex and analyticsEvent are nullable.
 */
data class ChartCategoryResponse(
    @b_2("title")
    val title: String,
    @b_2("entries")
    val entries: List<ChartEntryResponse>,
    @b_2("description")
    val description: String?,
    @b_2("colorHex")
    val colorHex: String?,
    @b_2("analyticsEvent")
    val analyticsEvent: String?
)
