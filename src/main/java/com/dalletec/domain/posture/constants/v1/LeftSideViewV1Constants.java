/*
 * The standing left side view's enums: seven landmarks with no elbow points, four angles paired
 * with four variables, and two segments.
 */
package com.dalletec.domain.posture.constants.v1;

/**
 * The dots, angles, variables and segments of one posture view, named by the view's builder.
 */
public final class LeftSideViewV1Constants {

    /**
     * Private and empty, so the class only scopes its nested enums.
     */
    private LeftSideViewV1Constants() {
    }

    /**
     * Seven landmarks at ordinals 0 to 6; the three references follow at 7 to 9.
     */
    public enum Dot {
        EAR_LOBE,
        ACROMION,
        /**
         * TROCHANTER follows ACROMION at ordinal 2 here, whereas the sitting views put two elbow
         * dots first.
         */
        TROCHANTER,
        LATERAL_EPICONDYLE,
        LATERAL_MALLEOLUS,
        CALCANEUS,
        DOT_TUBEROSITY_5TH_METATARSAL,

        /**
         * EAR_TOP_REFERENCE takes ordinal 7, directly after the last landmark.
         */
        EAR_TOP_REFERENCE,
        FOOT_TOP_REFERENCE,
        SHOULDER_TOP_REFERENCE
    }

    /**
     * Four angles, paired by ordinal with LeftSideViewV1Constants$Variable in the same order.
     */
    public enum Angle {
        HEAD,
        SHOULDER,
        KNEE,
        ANKLE
    }

    /**
     * Ordinals 0 to 3 match LeftSideViewV1Constants$Angle one to one.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        SHOULDER_ALIGNMENT,
        KNEE_ALIGNMENT,
        ANKLE_ALIGNMENT
    }

    /**
     * TRUNK holds ordinal 0 and MMII ordinal 1; swapping them swaps both ordinals.
     */
    public enum Segment {
        TRUNK,
        /**
         * The semicolon after MMII is optional, because the enum declares no body.
         */
        MMII;
    }
}
