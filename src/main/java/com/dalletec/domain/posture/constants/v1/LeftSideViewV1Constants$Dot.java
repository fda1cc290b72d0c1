package com.dalletec.domain.posture.constants.v1;

/**
 * Seven landmarks at ordinals 0 to 6; the three references follow at 7 to 9.
 */
public enum LeftSideViewV1Constants$Dot {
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
