package com.dalletec.domain.posture.constants.v1;

/**
 * Each alignment variable shares its ordinal with the matching
 * LeftSideSittingV1ViewConstants$Angle constant.
 */
public enum LeftSideSittingV1ViewConstants$Variable {
    HEAD_ALIGNMENT,
    SHOULDER_ALIGNMENT,
    ELBOW_ALIGNMENT,
    KNEE_ALIGNMENT,
    ANKLE_ALIGNMENT
}
