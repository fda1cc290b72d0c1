/*
 * Turns stored text back into a non-null PostureFeatureId, for example "FREE_MODE" into FREE_MODE.
 */
package com.dalletec.database.converters

import com.dalletec.domain.posture.PostureFeatureId

/**
 * Reads a PostureFeatureId stored by its constant name. A null or unknown name throws.
 */
class FeatureTypeConverter {
    fun toFeatureId(value: String?): PostureFeatureId = PostureFeatureId.valueOf(value!!)
}
