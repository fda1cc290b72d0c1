/*
 * Names the left side standing view's elements, V2, as nested enums, declared in step with
 * RightSideViewV2Constants. Dot, Angle, Variable and Segment match it ordinal for ordinal, with
 * left and right swapped; Skeletons does not match it fully.
 */
package com.dalletec.domain.posture.constants.v2;

/**
 * The dots, angles, variables, segments and skeleton poses of the left side view (V2).
 */
public final class LeftSideViewV2Constants {

    private LeftSideViewV2Constants() {
    }

    /**
     * Landmarks placed on the photo, then the reference and anchor dots derived from them.
     */
    public enum Dot {
        /**
         * Eight landmarks at ordinals 0 to 7, then five references at 8 to 12 and the single
         * anchor at 13.
         */
        LEFT_TROCHANTER,
        LATERAL_LEFT_MALLEOLUS,
        TRAGUS_OF_LEFT_EAR,
        C7_SPINOUS_PROCESS,
        LEFT_ACROMION,
        LEFT_POSTERO_SUPERIOR_ILIAC_SPINE,
        LEFT_ANTERO_SUPERIOR_ILIAC_SPINE,
        LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
        EAR_LEFT_REFERENCE,
        VERTICAL_BODY_TOP_REFERENCE,
        VERTICAL_TRUNK_BOTTOM_REFERENCE,
        PELVIS_LEFT_REFERENCE,
        LEFT_ANKLE_LEFT_REFERENCE,
        VERTICAL_BODY_ANCHOR
    }

    /**
     * Three-dot angles measured between the dots.
     */
    public enum Angle {
        /**
         * Angle and Variable pair one to one by ordinal, from HEAD 0 to LEFT_ANKLE 6.
         */
        HEAD,
        VERTICAL_BODY,
        VERTICAL_TRUNK,
        LEFT_HIP,
        PELVIS,
        LEFT_KNEE,
        LEFT_ANKLE
    }

    /**
     * Values computed from the angles that the results check.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        VERTICAL_BODY_ALIGNMENT,
        VERTICAL_TRUNK_ALIGNMENT,
        LEFT_HIP_ALIGNMENT,
        PELVIS_ALIGNMENT,
        LEFT_KNEE_ALIGNMENT,
        LEFT_ANKLE_ALIGNMENT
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
        /**
         * Head, pelvis, knee and ankle have three poses each, aligned first. Vertical body has
         * three, vertical trunk only its two tilts, and the hip has none.
         */
        LEFT_SIDE_HEAD_ALIGNED,
        LEFT_SIDE_HEAD_RETRACTION,
        LEFT_SIDE_HEAD_PROTRUSION,
        LEFT_SIDE_PELVIS_ALIGNED,
        LEFT_SIDE_PELVIS_RETORVERSION,
        LEFT_SIDE_PELVIS_ANTEVERSION,
        LEFT_SIDE_KNEE_ALIGNED,
        LEFT_SIDE_KNEE_HYPEREXTENDED,
        LEFT_SIDE_KNEE_FLEXED,
        LEFT_SIDE_ANKLE_ALIGNED,
        LEFT_SIDE_ANKLE_PLANTAR_FLEXION,
        LEFT_SIDE_ANKLE_DORSIFLEXION,
        /**
         * Ordinal 12 is VERTICAL_BODY_ALIGNED; the same ordinal in the right side view is
         * VERTICAL_TRUNK_ALIGNED.
         */
        LEFT_SIDE_VERTICAL_BODY_ALIGNED,
        LEFT_SIDE_VERTICAL_BODY_FORWARD_TILT,
        LEFT_SIDE_VERTICAL_BODY_POSTERIOR_TILT,
        LEFT_SIDE_VERTICAL_TRUNK_FORWARD_TILT,
        LEFT_SIDE_VERTICAL_TRUNK_POSTERIOR_TILT
    }
}
