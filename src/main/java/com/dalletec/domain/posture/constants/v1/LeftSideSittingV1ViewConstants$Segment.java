package com.dalletec.domain.posture.constants.v1;

/**
 * Declares no constants, so values() returns an empty array.
 */
public enum LeftSideSittingV1ViewConstants$Segment {
    ;
}
