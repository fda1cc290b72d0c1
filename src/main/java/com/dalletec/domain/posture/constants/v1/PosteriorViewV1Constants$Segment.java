package com.dalletec.domain.posture.constants.v1;

/**
 * THORACIC comes first at ordinal 0; the two knee segments follow, left before right.
 */
public enum PosteriorViewV1Constants$Segment {
    THORACIC,
    LEFT_KNEE_CALV,
    RIGHT_KNEE_CALV
}
