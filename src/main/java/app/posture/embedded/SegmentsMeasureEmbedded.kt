/*
 * Pairs up to two nullable points with a required centimeters-per-pixel scale.
 */
package app.posture.embedded

data class SegmentsMeasureEmbedded(
    val firstPoint: PointEmbedded?,
    val secondPoint: PointEmbedded? = null,
    val centimetersPerPixel: Float
)
