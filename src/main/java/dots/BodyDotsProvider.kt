/*
 * Twelve landmark getters: left and right ankle, elbow, hip, knee, shoulder and wrist.
 */
package dots

import com.dalletec.domain.posture.DotPosition

/**
 * The body landmarks a pose detection found, each null when it was not found.
 */
interface BodyDotsProvider {
    /**
     * Each landmark is nullable on its own, so callers must check each one separately; one side
     * can be present while the other is not.
     */
    fun getLeftAnkle(): DotPosition?
    fun getLeftElbow(): DotPosition?
    fun getLeftHip(): DotPosition?
    fun getLeftKnee(): DotPosition?
    fun getLeftShoulder(): DotPosition?
    fun getLeftWrist(): DotPosition?
    fun getRightAnkle(): DotPosition?
    fun getRightElbow(): DotPosition?
    fun getRightHip(): DotPosition?
    fun getRightKnee(): DotPosition?
    fun getRightShoulder(): DotPosition?
    fun getRightWrist(): DotPosition?
}
