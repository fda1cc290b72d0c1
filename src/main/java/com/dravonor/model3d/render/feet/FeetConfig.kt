package com.dravonor.model3d.render.feet

/**
 * Where the feet of one posture view stand: path places the left foot and bounds the right one
 * (null where that foot is not shown); radius is added to the camera's x.
 */
data class FeetConfig(
    val path: FootPoint?,
    val bounds: FootPoint?,
    val radius: Float,
)
