/*
 * Holds a two-dimensional point as a pair of non-null floats.
 */
package app.posture.embedded

data class PointEmbedded(val x: Float, val y: Float)
