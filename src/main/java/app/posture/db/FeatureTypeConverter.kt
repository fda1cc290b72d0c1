package app.posture.db

import com.dalletec.domain.posture.PostureFeatureId

/**
 * Reads the feature_id column, which the insert adapters write as the enum's name.
 */
class FeatureTypeConverter {
    fun toFeatureId(value: String?): PostureFeatureId = PostureFeatureId.valueOf(value!!)
}
