package com.dalletec.business.posture

import com.dalletec.domain.posture.PostureFeatureId

/**
 * What a posture view builder says about its feature; build turns it into a PostureInfo.
 */
data class FeatureInfo(
    val featureId: PostureFeatureId,
    val isEnabled: Boolean = true,
    val showExample: Boolean = false,
    val has3D: Boolean = false,
    val hasIA: Boolean = false,
    val isNew: Boolean = false,
    val canChangeFeetAngle: Boolean = false,
    val disclaimerRes: Int? = null,
)
