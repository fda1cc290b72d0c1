package com.dalletec.domain.posture.constants.v1;

/**
 * Same five angles as the left sitting view, paired by ordinal with
 * RightSideSittingViewV1Constants$Variable.
 */
public enum RightSideSittingViewV1Constants$Angle {
    HEAD,
    SHOULDER,
    ELBOW,
    KNEE,
    ANKLE
}
