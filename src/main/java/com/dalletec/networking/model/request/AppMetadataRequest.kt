package com.dalletec.networking.model.request

import androidx.annotation.Keep

import be.b_2

/**
 * Metadata is split into one map per value type, each keyed by string.
 */
@Keep
class AppMetadataRequest(
    @b_2("stringMap") val stringMap: Map<String, String>,
    @b_2("floatMap") val floatMap: Map<String, Float>,
    @b_2("booleanMap") val booleanMap: Map<String, Boolean>,
    @b_2("intMap") val intMap: Map<String, Int>
)
