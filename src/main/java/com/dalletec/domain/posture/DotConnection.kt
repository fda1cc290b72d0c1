/*
 * Holds one dot's id and the ids of the dots it connects to.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
data class DotConnection(val dotId: String, val connections: List<String>)
