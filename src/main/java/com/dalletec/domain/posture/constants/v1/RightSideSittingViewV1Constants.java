/*
 * The right sitting view's enums, equal in names and order to the left sitting view's, in a holder
 * class that cannot be instantiated.
 */
package com.dalletec.domain.posture.constants.v1;

/**
 * The dots, angles, variables and segments of one posture view, named by the view's builder.
 */
public final class RightSideSittingViewV1Constants {

    /**
     * Private and empty, so the class only scopes its nested enums.
     */
    private RightSideSittingViewV1Constants() {
    }

    /**
     * Matches LeftSideSittingV1ViewConstants$Dot name for name and ordinal for ordinal.
     */
    public enum Dot {
        /**
         * EAR_LOBE 0 through DOT_TUBEROSITY_5TH_METATARSAL 8; reordering these breaks the ordinal
         * match with the left sitting view.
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

        /**
         * The references sit at ordinals 9 to 11, as in the left sitting view.
         */
        EAR_TOP_REFERENCE,
        FOOT_TOP_REFERENCE,
        SHOULDER_TOP_REFERENCE
    }

    /**
     * Same five angles as the left sitting view, paired by ordinal with
     * RightSideSittingViewV1Constants$Variable.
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
     * RightSideSittingViewV1Constants$Angle constant.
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
         * Only a semicolon stands where constants would be listed, so no constant is declared.
         */
        ;
    }
}
