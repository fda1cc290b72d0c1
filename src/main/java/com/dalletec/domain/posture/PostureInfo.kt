/*
 * Describes one posture feature's display and capability flags, tied to its PostureFeatureId.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
data class PostureInfo(
    val featureId: PostureFeatureId,
    val name: String,
    val logoRes: Int,
    val isEnabled: Boolean,
    val showExample: Boolean,
    val disclaimerText: String?,
    val has3D: Boolean,
    val hasIA: Boolean,
    val isNew: Boolean,
    val canChangeFeetAngle: Boolean
) {
    /**
     * Computed on every read, so FREE_MODE never shows a 3D model even when showExample is true.
     */
    val show3DModel: Boolean
        get() = showExample && featureId != PostureFeatureId.FREE_MODE
}
