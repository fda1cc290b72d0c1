/*
 * Round-trips PointsInfoSerializable through Json.Default text; the writer accepts only non-null
 * values.
 */
package com.dalletec.database.converters

import kotlinx.serialization.json.Json
import serializable.PointsInfoSerializable

/**
 * Stores PointsInfoSerializable as JSON text. The column is never null, so reading a null throws.
 */
class PointsInfoMapTypeConverter {
    fun fromPointsInfo(value: PointsInfoSerializable): String =
        Json.Default.encodeToString(PointsInfoSerializable.serializer(), value)

    /**
     * Text that is not valid JSON for the class makes decodeFromString throw as well.
     */
    fun toPointsInfo(value: String?): PointsInfoSerializable =
        Json.Default.decodeFromString(PointsInfoSerializable.serializer(), value!!)
}
