/*
 * Holds a section's title and an optional action, which Gson maps from the keys of the same names.
 */
package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import com.google.gson.annotations.SerializedName

import com.dalletec.networking.model.response.ActionResponse

data class SpaceUsedSectionResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("action")
    val action: ActionResponse?
) : HomeSectionDefinitionResponse
