package com.dalletec.domain.posture.constants.v1;

/**
 * TRUNK holds ordinal 0 and MMII ordinal 1; swapping them swaps both ordinals.
 */
public enum LeftSideViewV1Constants$Segment {
    TRUNK,
    MMII;
}
