package com.dalletec.database.converters;

import kotlinx.serialization.json.Json;

import serializable.PointsInfoSerializable;

/**
 * Room type converter that stores the points info as JSON text. A null value is stored as NULL.
 */
public final class PointsInfoConverter {

    public String fromPointsInfo(PointsInfoSerializable value) {
        if (value == null) {
            return null;
        }
        return Json.Default.encodeToString(PointsInfoSerializable.Companion.serializer(), value);
    }

    public PointsInfoSerializable toPointsInfo(String value) {
        if (value == null) {
            return null;
        }
        return Json.Default.decodeFromString(PointsInfoSerializable.Companion.serializer(), value);
    }
}
