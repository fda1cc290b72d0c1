/*
 * Holds a nullable camera pitch angle and whether alignment was on.
 */
package app.posture.embedded

data class CameraMetadataEmbedded(val pitchAngle: Float?, val alignmentMechanismOn: Boolean)
