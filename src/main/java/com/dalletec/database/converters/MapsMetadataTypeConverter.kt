/*
 * Both directions use the same default Json configuration, so the writer and the reader agree on
 * the format.
 */
package com.dalletec.database.converters

import kotlinx.serialization.json.Json
import serializable.MapsMetadataSerializable

/**
 * Stores MapsMetadataSerializable as JSON text. Null stays null both ways.
 */
class MapsMetadataTypeConverter {
    fun fromMapsMetadata(value: MapsMetadataSerializable?): String? =
        value?.let { Json.Default.encodeToString(MapsMetadataSerializable.serializer(), it) }

    /**
     * Malformed text, or JSON with keys the class lacks, makes decodeFromString throw.
     */
    fun toMapsMetadata(value: String?): MapsMetadataSerializable? =
        value?.let { Json.Default.decodeFromString(MapsMetadataSerializable.serializer(), it) }
}
