/*
 * Holds nullable left and right foot angles as one immutable value.
 */
package app.posture.embedded

data class FootMetadataEmbedded(val leftFeetAngle: Float?, val rightFeetAngle: Float?)
