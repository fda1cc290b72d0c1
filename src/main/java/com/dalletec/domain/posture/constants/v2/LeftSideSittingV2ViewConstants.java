/*
 * Names the left side sitting view's elements, V2, as nested enums. Dot, Angle, Variable and
 * Skeletons mirror RightSideSittingViewV2Constants constant for constant, with left and right
 * swapped. The same ordinal therefore means the same place on either side.
 */
package com.dalletec.domain.posture.constants.v2;

/**
 * The dots, angles, variables, segments and skeleton poses of the left side sitting view (V2).
 */
public final class LeftSideSittingV2ViewConstants {

    private LeftSideSittingV2ViewConstants() {
    }

    /**
     * Landmarks placed on the photo, then the reference and anchor dots derived from them.
     */
    public enum Dot {
        /**
         * The nine landmarks take ordinals 0 to 8 and the three references 9 to 11.
         */
        TRAGUS_OF_LEFT_EAR,
        C7_SPINOUS_PROCESS,
        LEFT_ACROMION,
        LATERAL_EPICONDYLE_OF_THE_HUMERUS,
        PROCESS_ULNAR_STYLOID,
        LEFT_FIST,
        LEFT_TROCHANTER,
        LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE,
        LATERAL_LEFT_MALLEOLUS,
        EAR_LEFT_REFERENCE,
        VERTICAL_TRUNK_BOTTOM_REFERENCE,
        ANKLE_LEFT_REFERENCE
    }

    /**
     * Three-dot angles measured between the dots.
     */
    public enum Angle {
        /**
         * Each Angle shares its ordinal with the Variable of the same name, from HEAD 0 to
         * LEFT_ANKLE 7.
         */
        HEAD,
        SHOULDERS,
        ELBOW,
        LEFT_FIST,
        VERTICAL_TRUNK,
        LEFT_HIP,
        LEFT_KNEE,
        LEFT_ANKLE
    }

    /**
     * Values computed from the angles that the results check.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        SHOULDERS_ALIGNMENT,
        ELBOW_ALIGNMENT,
        LEFT_FIST_ALIGNMENT,
        VERTICAL_TRUNK_ALIGNMENT,
        LEFT_HIP_ALIGNMENT,
        LEFT_KNEE_ALIGNMENT,
        LEFT_ANKLE_ALIGNMENT
    }

    /**
     * Distances measured along a chain of dots.
     */
    public enum Segment {
        /**
         * Same two constants, in the same order, as the other side views' Segment.
         */
        TRUNK,
        MMII
    }

    /**
     * Poses of the 3D skeleton shown for each result.
     */
    public enum Skeletons {
        /**
         * Three poses per region, aligned first: head, elbow, fist, knee and vertical trunk. The
         * shoulder, hip and ankle angles have no poses.
         */
        LEFT_SIDE_SITTING_HEAD_ALIGNED,
        LEFT_SIDE_SITTING_HEAD_RETRACTION,
        LEFT_SIDE_SITTING_HEAD_PROTRUSION,
        LEFT_SIDE_SITTING_ELBOW_ALIGNED,
        LEFT_SIDE_SITTING_ELBOW_EXTENSION,
        LEFT_SIDE_SITTING_ELBOW_FLEXION,
        LEFT_SIDE_SITTING_FIST_ALIGNED,
        LEFT_SIDE_SITTING_FIST_FLEXION,
        LEFT_SIDE_SITTING_FIST_EXTENSION,
        LEFT_SIDE_SITTING_KNEE_ALIGNED,
        LEFT_SIDE_SITTING_KNEE_EXTENDED,
        LEFT_SIDE_SITTING_KNEE_FLEXED,
        LEFT_SIDE_SITTING_VERTICAL_TRUNK_ALIGNED,
        LEFT_SIDE_SITTING_VERTICAL_TRUNK_POSTERIOR_TILT,
        LEFT_SIDE_SITTING_VERTICAL_TRUNK_FORWARD_TILT
    }
}
