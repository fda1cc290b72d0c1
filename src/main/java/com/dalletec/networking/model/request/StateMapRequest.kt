/*
 * One string key paired with one string value.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

/**
 * Being a data class, two entries are equal only when both key and value match.
 */
@Keep
data class StateMapRequest(val key: String, val value: String)
