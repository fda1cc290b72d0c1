/*
 * Only reading is defined here; with the default strict Json, text holding unknown keys or wrong
 * types fails to decode.
 */
package com.dalletec.database.converters

import serializable.PointsSerialization as PointsSelection
import kotlinx.serialization.json.Json

/**
 * Reads a PointsSelection written as JSON with Json.Default. Null stays null.
 */
class PointsSelectionConverter {
    fun toPointsSelection(value: String?): PointsSelection? =
        value?.let { Json.Default.decodeFromString(PointsSelection.serializer(), it) }
}
