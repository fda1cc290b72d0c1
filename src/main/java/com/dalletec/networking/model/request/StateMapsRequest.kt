/*
 * Groups a list of key-value entries under an integer position.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

@Keep
data class StateMapsRequest(val pos: Int, val maps: List<StateMapRequest>)
