package com.dalletec.networking.model.response.section

import androidx.annotation.Keep
import com.dalletec.domain.model.WarningUserType
import app.home.models.HomeSectionDefinitionResponse as Section
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops the shrinker from stripping the fields that JsonKey maps. Titles and descriptions are
 * required in both languages; colours, user type, image, analytics, link and button labels may be
 * null.
 */
@Keep
class WarningSectionResponse(
    @JsonKey("id")
    val id: String,
    @JsonKey("title")
    val title: String,
    @JsonKey("englishTitle")
    val englishTitle: String,
    @JsonKey("description")
    val description: String,
    @JsonKey("englishDescription")
    val englishDescription: String,
    @JsonKey("backgroundColorHex")
    val backgroundColorHex: String?,
    @JsonKey("textColorHex")
    val textColorHex: String?,
    @JsonKey("userType")
    val userType: WarningUserType?,
    @JsonKey("imageUrl")
    val imageUrl: String?,
    @JsonKey("analyticsEvent")
    val analyticsEvent: String?,
    @JsonKey("deepLink")
    val deepLink: String?,
    @JsonKey("button")
    val button: String?,
    @JsonKey("englishButton")
    val englishButton: String?
) : Section
