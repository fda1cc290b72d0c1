/*
 * Pairs a dot id string with a pose-net landmark index.
 */
package posture2

data class DotPoseNetPair(val dotId: String, val poseNetLandmark: Int)
