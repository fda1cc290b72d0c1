/*
 * A holder class that cannot be instantiated, for one sitting side view. Unlike the standing side
 * view, its enums include elbow points and an elbow angle, and Segment is empty.
 */
package com.dalletec.domain.posture.constants.v1;

/**
 * The dots, angles, variables and segments of one posture view, named by the view's builder.
 */
public final class LeftSideSittingV1ViewConstants {

    /**
     * Private and empty, so the class only scopes its nested enums.
     */
    private LeftSideSittingV1ViewConstants() {
    }

    /**
     * Landmarks take ordinals 0 to 8; the three references follow at 9 to 11.
     */
    public enum Dot {
        /**
         * EAR_LOBE is ordinal 0, and the landmarks end with DOT_TUBEROSITY_5TH_METATARSAL at 8.
         */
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
        /**
         * SHOULDER_TOP_REFERENCE comes last at 11, even though the shoulder landmark ACROMION is
         * at 1.
         */
        SHOULDER_TOP_REFERENCE
    }

    /**
     * Five angles in the same order as LeftSideSittingV1ViewConstants$Variable, so ordinals pair one
     * to one.
     */
    public enum Angle {
        HEAD,
        SHOULDER,
        ELBOW,
        KNEE,
        ANKLE
    }

    /**
     * Each alignment variable shares its ordinal with the matching
     * LeftSideSittingV1ViewConstants$Angle constant.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        SHOULDER_ALIGNMENT,
        ELBOW_ALIGNMENT,
        KNEE_ALIGNMENT,
        ANKLE_ALIGNMENT
    }

    /**
     * Declares no constants, so values() returns an empty array.
     */
    public enum Segment {
        /**
         * The lone semicolon ends an empty list of constants, which leaves a legal enum.
         */
        ;
    }
}
