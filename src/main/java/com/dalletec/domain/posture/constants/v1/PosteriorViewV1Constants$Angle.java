package com.dalletec.domain.posture.constants.v1;

/**
 * Four angles; ordinals match PosteriorViewV1Constants$Variable in the same order.
 */
public enum PosteriorViewV1Constants$Angle {
    THORACIC_SPINE,
    LUMBAR_SPINE,
    RIGHT_CALCANEUS,
    LEFT_CALCANEUS
}
