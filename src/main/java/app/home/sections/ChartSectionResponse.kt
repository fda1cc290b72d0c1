package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import be.b_2

/**
 * type is a plain String, not an enum; categories is declared non-null.
 */
data class ChartSectionResponse(
    @b_2("title")
    val title: String,
    @b_2("categories")
    val categories: List<ChartCategoryResponse>,
    @b_2("type")
    val type: String,
    @b_2("colorHex")
    val colorHex: String?
) : HomeSectionDefinitionResponse
