/*
 * Names the right side standing view's elements, V2, as nested enums. Dot, Angle, Variable and
 * Segment mirror LeftSideViewV2Constants ordinal for ordinal, with left and right swapped.
 */
package com.dalletec.domain.posture.constants.v2;

/**
 * The dots, angles, variables, segments and skeleton poses of the right side view (V2).
 */
public final class RightSideViewV2Constants {

    private RightSideViewV2Constants() {
    }

    /**
     * Landmarks placed on the photo, then the reference and anchor dots derived from them.
     */
    public enum Dot {
        /**
         * Landmarks at ordinals 0 to 7, references at 8 to 12, and VERTICAL_BODY_ANCHOR last at
         * 13.
         */
        RIGHT_TROCHANTER,
        LATERAL_RIGHT_MALLEOLUS,
        TRAGUS_OF_RIGHT_EAR,
        C7_SPINOUS_PROCESS,
        RIGHT_ACROMION,
        RIGHT_POSTERO_SUPERIOR_ILIAC_SPINE,
        RIGHT_ANTERO_SUPERIOR_ILIAC_SPINE,
        LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE,
        EAR_RIGHT_REFERENCE,
        VERTICAL_BODY_TOP_REFERENCE,
        VERTICAL_TRUNK_BOTTOM_REFERENCE,
        PELVIS_RIGHT_REFERENCE,
        RIGHT_ANKLE_RIGHT_REFERENCE,
        VERTICAL_BODY_ANCHOR
    }

    /**
     * Three-dot angles measured between the dots.
     */
    public enum Angle {
        /**
         * Each Angle pairs with the same-named Variable at the same ordinal, from HEAD 0 to
         * RIGHT_ANKLE 6.
         */
        HEAD,
        VERTICAL_BODY,
        VERTICAL_TRUNK,
        RIGHT_HIP,
        PELVIS,
        RIGHT_KNEE,
        RIGHT_ANKLE
    }

    /**
     * Values computed from the angles that the results check.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        VERTICAL_BODY_ALIGNMENT,
        VERTICAL_TRUNK_ALIGNMENT,
        RIGHT_HIP_ALIGNMENT,
        PELVIS_ALIGNMENT,
        RIGHT_KNEE_ALIGNMENT,
        RIGHT_ANKLE_ALIGNMENT
    }

    /**
     * Distances measured along a chain of dots.
     */
    public enum Segment {
        TRUNK,
        MMII
    }

    /**
     * Poses of the 3D skeleton shown for each result.
     */
    public enum Skeletons {
        RIGHT_SIDE_HEAD_ALIGNED,
        RIGHT_SIDE_HEAD_RETRACTION,
        RIGHT_SIDE_HEAD_PROTRUSION,
        RIGHT_SIDE_PELVIS_ALIGNED,
        RIGHT_SIDE_PELVIS_RETROVERSION,
        RIGHT_SIDE_PELVIS_ANTEVERSION,
        RIGHT_SIDE_KNEE_ALIGNED,
        /**
         * Here the knee's non-aligned poses are EXTENDED and FLEXED. The left side view names its
         * first one HYPEREXTENDED, so poses matched by name across the two sides differ at this
         * point.
         */
        RIGHT_SIDE_KNEE_EXTENDED,
        RIGHT_SIDE_KNEE_FLEXED,
        RIGHT_SIDE_ANKLE_ALIGNED,
        RIGHT_SIDE_ANKLE_PLANTAR_FLEXION,
        RIGHT_SIDE_ANKLE_DORSIFLEXION,
        /**
         * Ordinal 12 is VERTICAL_TRUNK_ALIGNED, followed by two body tilts and two trunk tilts.
         * The left side view has VERTICAL_BODY_ALIGNED at 12 instead.
         */
        RIGHT_SIDE_VERTICAL_TRUNK_ALIGNED,
        RIGHT_SIDE_VERTICAL_BODY_FORWARD_TILT,
        RIGHT_SIDE_VERTICAL_BODY_POSTERIOR_TILT,
        RIGHT_SIDE_VERTICAL_TRUNK_FORWARD_TILT,
        RIGHT_SIDE_VERTICAL_TRUNK_POSTERIOR_TILT
    }
}
