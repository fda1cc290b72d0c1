/*
 * Groups posture results under a label; the tag defaults to RESULT.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class GroupPostureResult(
    val label: String,
    val results: List<PostureResult>,
    val tag: GroupResultTag = GroupResultTag.RESULT
)
