package com.dalletec.domain.posture.constants.v1;

/**
 * Fourteen segments; inserting one shifts the ordinal of every later constant.
 */
public enum AnteriorViewV1Constants$Segment {
    TOP_RIGHT_LIMB,
    TOP_LEFT_LIMB,
    SHOULDERS,
    LEFT_ARM,
    RIGHT_ARM,
    RIGHT_FOREARM,
    LEFT_FOREARM,
    LOWER_RIGHT_LIMB,
    LOWER_LEFT_LIMB,
    PELVIS,
    RIGHT_THIGH,
    LEFT_THIGH,
    RIGHT_LEG,
    LEFT_LEG
}
