/*
 * Holds a width and a height as a pair of non-null floats.
 */
package app.posture.embedded

data class SizeEmbedded(val width: Float, val height: Float)
