package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import be.b_2

import com.dalletec.networking.model.response.ActionResponse

/**
 * action is nullable, so this section can carry a title without any action.
 */
data class SpaceUsedSectionResponse(
    @b_2("title")
    val title: String,
    @b_2("action")
    val action: ActionResponse?
) : HomeSectionDefinitionResponse
