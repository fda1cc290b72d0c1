/*
 * Wraps a map from string keys to boolean flags, and the map itself may be null.
 */
package com.dalletec.domain.model

import androidx.annotation.Keep

@Keep
data class SelectedResults(
        val resultsMap: Map<String, Boolean>?
)
