/*
 * Names the posterior view's elements, V2, as nested enums. Unlike in the other V2 views, Dot
 * holds only placed landmarks, with no reference or anchor dots.
 */
package com.dalletec.domain.posture.constants.v2;

/**
 * The dots, angles, variables, segments and skeleton poses of the posterior view (V2).
 */
public final class PosteriorViewV2Constants {

    private PosteriorViewV2Constants() {
    }

    /**
     * Landmarks placed on the photo, then the reference and anchor dots derived from them.
     */
    public enum Dot {
        /**
         * Three midline spinous processes at ordinals 0 to 2, then right/left pairs, right first,
         * at 3 to 8.
         */
        SPINOUS_PROCESS_C7,
        SPINOUS_PROCESS_T12,
        SPINOUS_PROCESS_L5,
        POPLITEAL_FOSSA_RIGHT,
        POPLITEAL_FOSSA_LEFT,
        AMONG_THE_MALLEOLUS_RIGHT,
        AMONG_THE_MALLEOLUS_LEFT,
        CALCANEUS_BASE_RIGHT,
        CALCANEUS_BASE_LEFT
    }

    /**
     * Three-dot angles measured between the dots.
     */
    public enum Angle {
        /**
         * Angle and Variable pair one to one by ordinal, with the right ankle before the left.
         */
        THORACIC_SPINE,
        RIGHT_ANKLE,
        LEFT_ANKLE
    }

    /**
     * Values computed from the angles that the results check.
     */
    public enum Variable {
        THORACIC_SPINE_ALIGNMENT,
        RIGHT_ANKLE_ALIGNMENT,
        LEFT_ANKLE_ALIGNMENT
    }

    /**
     * Distances measured along a chain of dots.
     */
    public enum Segment {
        THORACIC,
        RIGHT_KNEE_CALV,
        LEFT_KNEE_CALV
    }

    /**
     * Poses of the 3D skeleton shown for each result.
     */
    public enum Skeletons {
        POSTERIOR_VIEW_THORACIC_SPINE_ALIGNED,
        POSTERIOR_VIEW_THORACIC_SPINE_TO_RIGHT,
        POSTERIOR_VIEW_THORACIC_SPINE_TO_LEFT,
        /**
         * The ankle poses run left side first, the reverse of the right-first order of Angle and
         * Variable.
         */
        POSTERIOR_VIEW_BILATERAL_ANKLE_ALIGNED,
        POSTERIOR_VIEW_LEFT_ANKLE_INVERTED,
        POSTERIOR_VIEW_LEFT_ANKLE_EVERTED,
        POSTERIOR_VIEW_RIGHT_ANKLE_INVERTED,
        POSTERIOR_VIEW_RIGHT_ANKLE_EVERTED
    }
}
