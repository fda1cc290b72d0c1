package com.dalletec.domain.posture.constants.v1;

/**
 * Four angles, paired by ordinal with LeftSideViewV1Constants$Variable in the same order.
 */
public enum LeftSideViewV1Constants$Angle {
    HEAD,
    SHOULDER,
    KNEE,
    ANKLE
}
