package com.dalletec.domain.posture.constants.v1;

/**
 * Eleven angles; their order differs from AnteriorViewV1Constants$Variable, so ordinals do not
 * pair.
 */
public enum AnteriorViewV1Constants$Angle {
    HEAD,
    LEFT_KNEE,
    RIGHT_KNEE,
    SHOULDERS,
    LEFT_ARM,
    RIGHT_ARM,
    LEFT_FOREARM,
    RIGHT_FOREARM,
    PELVIS,
    LEFT_LEG,
    RIGHT_LEG
}
