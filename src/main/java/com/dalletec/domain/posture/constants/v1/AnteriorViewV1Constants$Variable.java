package com.dalletec.domain.posture.constants.v1;

/**
 * Nine variables against eleven angles, so index lookups between the two enums do not line up.
 */
public enum AnteriorViewV1Constants$Variable {
    HEAD_ALIGNMENT,
    SHOULDERS_ALIGNMENT,
    LEFT_ARM_ALIGNMENT,
    RIGHT_ARM_ALIGNMENT,
    LEFT_FOREARM_ALIGNMENT,
    RIGHT_FOREARM_ALIGNMENT,
    PELVIS_ALIGNMENT,
    LEFT_KNEE_ALIGNMENT,
    RIGHT_KNEE_ALIGNMENT
}
