package com.dalletec.domain.posture.constants.v1;

/**
 * Each alignment variable shares its ordinal with the matching
 * RightSideSittingViewV1Constants$Angle constant.
 */
public enum RightSideSittingViewV1Constants$Variable {
    HEAD_ALIGNMENT,
    SHOULDER_ALIGNMENT,
    ELBOW_ALIGNMENT,
    KNEE_ALIGNMENT,
    ANKLE_ALIGNMENT
}
