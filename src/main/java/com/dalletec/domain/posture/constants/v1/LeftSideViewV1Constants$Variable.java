package com.dalletec.domain.posture.constants.v1;

/**
 * Ordinals 0 to 3 match LeftSideViewV1Constants$Angle one to one.
 */
public enum LeftSideViewV1Constants$Variable {
    HEAD_ALIGNMENT,
    SHOULDER_ALIGNMENT,
    KNEE_ALIGNMENT,
    ANKLE_ALIGNMENT
}
