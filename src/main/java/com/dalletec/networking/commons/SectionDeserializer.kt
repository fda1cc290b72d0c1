/*
 * Turns a JSON section object into the concrete section class named by its type field, as the
 * ErrorTypeDeserializer for HomeSectionDefinitionResponse. Each known type string maps to a class
 * parsed by a newly built Gson. Any other type string returns the single fallback instance.
 */
package com.dalletec.networking.commons

import app.error.ErrorTypeDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dalletec.networking.model.response.section.WarningSectionResponse
import app.home.models.HomeSectionDefinitionResponse
import app.home.models.HomeSectionDefinitionResponse as SectionResponse
import app.home.sections.BannerSectionResponse
import app.home.sections.CardsButtonSectionResponse
import app.home.sections.ChartSectionResponse
import section.DotAreaScore
import app.home.sections.SpaceUsedSectionResponse
import app.home.sections.TitleSectionResponse
import java.lang.reflect.Type
import kotlin.reflect.KClass

class SectionDeserializer(
    override val baseClass: KClass<*> = HomeSectionDefinitionResponse::class,
    val fallback: Any = DotAreaScore(),
    val typeKey: String = "sectionType",
    val deserializers: Map<String, KClass<*>> = mapOf(
        "HORIZONTAL_CARD_ACTIONS_SECTION" to CardsButtonSectionResponse::class,
        "TITLE_SECTION" to TitleSectionResponse::class,
        "WARNING_SECTION" to WarningSectionResponse::class,
        "BANNER_SECTION" to BannerSectionResponse::class,
        "SPACE_USED_SECTION" to SpaceUsedSectionResponse::class,
        "CHART_SECTION" to ChartSectionResponse::class
    )

) : ErrorTypeDeserializer {
    // Picks the concrete section class from the type field; unknown types yield the fallback.
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Any {
        // Throws if the element is null or not a JSON object.
        json as JsonObject
        // A missing type field makes the lookup return null, so asString throws.
        val type = json[typeKey].asString
        val kClass = deserializers[type]
        // Parses with a new Gson rather than the given context, so "TITLE_SECTION" yields a
        // TitleSectionResponse and "FOO" gets the fallback. serializeNulls has no effect when
        // reading.
        return if (kClass != null) GsonBuilder().serializeNulls()
            .create()
            .fromJson(json.toString(), kClass.java)
        else fallback
    }
}
