package com.dalletec.domain.posture.constants.v1;

/**
 * Paired by ordinal with PosteriorViewV1Constants$Angle, so the two orders must move together.
 */
public enum PosteriorViewV1Constants$Variable {
    THORACIC_SPINE_ALIGNMENT,
    LUMBAR_SPINE_ALIGNMENT,
    RIGHT_CALCANEUS_ALIGNMENT,
    LEFT_CALCANEUS_ALIGNMENT
}
