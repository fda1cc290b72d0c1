/*
 * Names the right side sitting view's elements, V2, as nested enums. Each enum mirrors its twin in
 * LeftSideSittingV2ViewConstants by ordinal, with left and right swapped, so any change is made to
 * both classes.
 */
package com.dalletec.domain.posture.constants.v2;

/**
 * The dots, angles, variables, segments and skeleton poses of the right side sitting view (V2).
 */
public final class RightSideSittingViewV2Constants {

    private RightSideSittingViewV2Constants() {
    }

    /**
     * Landmarks placed on the photo, then the reference and anchor dots derived from them.
     */
    public enum Dot {
        /**
         * Landmarks sit at ordinals 0 to 8 and references at 9 to 11. C7_SPINOUS_PROCESS and
         * VERTICAL_TRUNK_BOTTOM_REFERENCE keep the same names on both sides.
         */
        TRAGUS_OF_RIGHT_EAR,
        C7_SPINOUS_PROCESS,
        RIGHT_ACROMION,
        LATERAL_EPICONDYLE_OF_THE_HUMERUS,
        PROCESS_ULNAR_STYLOID,
        RIGHT_FIST,
        RIGHT_TROCHANTER,
        LATERAL_EPICONDYLE_OF_THE_RIGHT_KNEE,
        LATERAL_RIGHT_MALLEOLUS,
        EAR_RIGHT_REFERENCE,
        VERTICAL_TRUNK_BOTTOM_REFERENCE,
        ANKLE_RIGHT_REFERENCE
    }

    /**
     * Three-dot angles measured between the dots.
     */
    public enum Angle {
        /**
         * Each Angle pairs with the same-named Variable at the same ordinal, from HEAD 0 to
         * RIGHT_ANKLE 7.
         */
        HEAD,
        SHOULDERS,
        ELBOW,
        RIGHT_FIST,
        VERTICAL_TRUNK,
        RIGHT_HIP,
        RIGHT_KNEE,
        RIGHT_ANKLE
    }

    /**
     * Values computed from the angles that the results check.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        SHOULDERS_ALIGNMENT,
        ELBOW_ALIGNMENT,
        RIGHT_FIST_ALIGNMENT,
        VERTICAL_TRUNK_ALIGNMENT,
        RIGHT_HIP_ALIGNMENT,
        RIGHT_KNEE_ALIGNMENT,
        RIGHT_ANKLE_ALIGNMENT
    }

    /**
     * Distances measured along a chain of dots.
     */
    public enum Segment {
        /**
         * Same two constants, in the same order, as every side view's Segment.
         */
        TRUNK,
        MMII
    }

    /**
     * Poses of the 3D skeleton shown for each result.
     */
    public enum Skeletons {
        /**
         * Fifteen poses, three per region with the aligned pose first: head, elbow, fist, knee and
         * vertical trunk. Shoulders, hip and ankle have angles but no poses.
         */
        RIGHT_SIDE_SITTING_HEAD_ALIGNED,
        RIGHT_SIDE_SITTING_HEAD_RETRACTION,
        RIGHT_SIDE_SITTING_HEAD_PROTRUSION,
        RIGHT_SIDE_SITTING_ELBOW_ALIGNED,
        RIGHT_SIDE_SITTING_ELBOW_EXTENSION,
        RIGHT_SIDE_SITTING_ELBOW_FLEXION,
        RIGHT_SIDE_SITTING_FIST_ALIGNED,
        RIGHT_SIDE_SITTING_FIST_FLEXION,
        RIGHT_SIDE_SITTING_FIST_EXTENSION,
        RIGHT_SIDE_SITTING_KNEE_ALIGNED,
        RIGHT_SIDE_SITTING_KNEE_EXTENDED,
        RIGHT_SIDE_SITTING_KNEE_FLEXED,
        RIGHT_SIDE_SITTING_VERTICAL_TRUNK_ALIGNED,
        RIGHT_SIDE_SITTING_VERTICAL_TRUNK_POSTERIOR_TILT,
        RIGHT_SIDE_SITTING_VERTICAL_TRUNK_FORWARD_TILT
    }
}
