package com.dalletec.domain.posture.constants.v1;

/**
 * Five angles in the same order as LeftSideSittingV1ViewConstants$Variable, so ordinals pair one
 * to one.
 */
public enum LeftSideSittingV1ViewConstants$Angle {
    HEAD,
    SHOULDER,
    ELBOW,
    KNEE,
    ANKLE
}
