package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import be.b_2

import com.dalletec.networking.model.response.CardActionResponse

/**
 * actions is declared non-null, but an empty list is accepted here.
 */
data class CardsButtonSectionResponse(
    @b_2("actions")
    val actions: List<CardActionResponse>
) : HomeSectionDefinitionResponse
