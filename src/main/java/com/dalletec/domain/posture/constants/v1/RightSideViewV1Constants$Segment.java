package com.dalletec.domain.posture.constants.v1;

/**
 * Same two constants and order as LeftSideViewV1Constants$Segment, so the ordinals agree.
 */
public enum RightSideViewV1Constants$Segment {
    TRUNK,
    MMII
}
