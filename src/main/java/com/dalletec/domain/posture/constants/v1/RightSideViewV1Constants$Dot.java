package com.dalletec.domain.posture.constants.v1;

/**
 * Matches LeftSideViewV1Constants$Dot name for name; references again start at ordinal 7.
 */
public enum RightSideViewV1Constants$Dot {
    EAR_LOBE,
    ACROMION,
    TROCHANTER,
    LATERAL_EPICONDYLE,
    LATERAL_MALLEOLUS,
    CALCANEUS,
    DOT_TUBEROSITY_5TH_METATARSAL,

    EAR_TOP_REFERENCE,
    FOOT_TOP_REFERENCE,
    SHOULDER_TOP_REFERENCE
}
