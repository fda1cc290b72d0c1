/*
 * Holds the right side view's V1 identifiers as nested enums and nothing else. Several are paired
 * by ordinal: Angle with Variable, and Dot and Segment with their left side twins. A constant must
 * therefore be added, removed or moved in every paired enum at once, or the pairing shifts.
 */
package com.dalletec.domain.posture.constants.v1;

/**
 * The dots, angles, variables and segments of one posture view, named by the view's builder.
 */
public final class RightSideViewV1Constants {

    /**
     * Private, so the class serves only as a namespace for its enums.
     */
    private RightSideViewV1Constants() {
    }

    /**
     * Matches LeftSideViewV1Constants$Dot name for name; references again start at ordinal 7.
     */
    public enum Dot {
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

    /**
     * Four angles, paired by ordinal with RightSideViewV1Constants$Variable in the same order.
     */
    public enum Angle {
        HEAD,
        SHOULDER,
        KNEE,
        ANKLE
    }

    /**
     * Ordinals 0 to 3 match RightSideViewV1Constants$Angle one to one.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        SHOULDER_ALIGNMENT,
        KNEE_ALIGNMENT,
        ANKLE_ALIGNMENT
    }

    /**
     * Same two constants and order as LeftSideViewV1Constants$Segment, so the ordinals agree.
     */
    public enum Segment {
        TRUNK,
        MMII
    }
}
