package com.dalletec.domain.posture.constants.v1;

/**
 * Four angles, paired by ordinal with RightSideViewV1Constants$Variable in the same order.
 */
public enum RightSideViewV1Constants$Angle {
    HEAD,
    SHOULDER,
    KNEE,
    ANKLE
}
