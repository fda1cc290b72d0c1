/*
 * Maps a posture view id to a fixed FeetConfig when the holder is built: front and back views
 * share one setup with both path and bounds set, while each side view sets only one of them.
 */
package com.dravonor.model3d.render.feet

import com.dalletec.domain.posture.PostureFeatureId

class FeetConfigHolder(
    featureId: PostureFeatureId,
) {

    val config = when (featureId) {
        PostureFeatureId.POSTERIOR_VIEW_V2 -> FeetConfig(
            path = FootPoint(1.5f, 0f),
            bounds = FootPoint(-1.5f, 0f),
            radius = -1.5f,
        )

        PostureFeatureId.ANTERIOR_VIEW_V2 -> FeetConfig(
            path = FootPoint(1.5f, 0f),
            bounds = FootPoint(-1.5f, 0f),
            radius = -1.5f,
        )

        // With path null, FeetRender shows only the right foot.
        PostureFeatureId.RIGHT_SIDE_VIEW_V2 -> FeetConfig(
            path = null,
            bounds = FootPoint(0f, 90f),
            radius = 0f,
        )

        PostureFeatureId.LEFT_SIDE_VIEW_V2 -> FeetConfig(
            path = FootPoint(0f, -90f),
            bounds = null,
            radius = 0f,
        )

        else -> TODO()
    }
}
