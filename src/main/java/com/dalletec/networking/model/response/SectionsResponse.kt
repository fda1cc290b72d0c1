package com.dalletec.networking.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.home.models.HomeSectionDefinitionResponse as Section

@Keep
class SectionsResponse(
	@SerializedName("sections")
	val sections: List<Section>
)
