package util

import com.dalletec.domain.posture.PostureModel

/**
 * The name that identifies the posture analysis to the user (its display name).
 */
fun PostureModel.getPostureName(): String = displayName
