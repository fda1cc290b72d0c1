package com.dalletec.domain.commons.extensions

import com.google.gson.Gson

/**
 * Serializes with a default Gson, so null fields are left out of the string.
 */
fun toJson(value: Any): String = Gson().toJson(value)
