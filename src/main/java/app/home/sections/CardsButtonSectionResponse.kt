/*
 * Carries the list of card actions for one section, read by Gson from the "actions" key.
 */
package app.home.sections

import app.home.models.HomeSectionDefinitionResponse

import com.google.gson.annotations.SerializedName

import com.dalletec.networking.model.response.CardActionResponse

data class CardsButtonSectionResponse(
    @SerializedName("actions")
    val actions: List<CardActionResponse>
) : HomeSectionDefinitionResponse
