package com.dalletec.domain.posture.constants.v1;

/**
 * Landmarks take ordinals 0 to 8; the three references follow at 9 to 11.
 */
public enum LeftSideSittingV1ViewConstants$Dot {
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
