package com.dalletec.domain.posture.constants.v1;

/**
 * Matches LeftSideSittingV1ViewConstants$Dot name for name and ordinal for ordinal.
 */
public enum RightSideSittingViewV1Constants$Dot {
    EAR_LOBE,
    ACROMION,
    LATERAL_ELBOW_EPICONDYLE,
    RADIAL_HEAD,
    TROCHANTER,
    LATERAL_EPICONDYLE,
    LATERAL_MALLEOLUS,
    CALCANEUS,
    DOT_TUBEROSITY_5TH_METATARSAL,

    EAR_TOP_REFERENCE,
    FOOT_TOP_REFERENCE,
    SHOULDER_TOP_REFERENCE
}
