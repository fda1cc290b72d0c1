/*
 * Names every element of the anterior view, V2, as nested enums, so the names and the declaration
 * order are the whole contract. Unlike in the side views, Angle and Variable differ in length
 * here. Left and right also do not come in the same order in every enum.
 */
package com.dalletec.domain.posture.constants.v2;

/**
 * The dots, angles, variables, segments and skeleton poses of the anterior view (V2).
 */
public final class AnteriorViewV2Constants {

    private AnteriorViewV2Constants() {
    }

    /**
     * Landmarks placed on the photo, then the reference and anchor dots derived from them.
     */
    public enum Dot {
        /**
         * Landmarks come in right/left pairs, right first. Ordinals 0 and 1 are the ears and 12
         * and 13 the malleoli.
         */
        TRAGUS_OF_THE_RIGHT_EAR,
        TRAGUS_OF_THE_LEFT_EAR,
        RIGHT_ACHROMIUM,
        LEFT_ACHROMIUM,
        CENTER_OF_RIGHT_ELBOW,
        CENTER_OF_LEFT_ELBOW,
        CENTER_OF_THE_RIGHT_WRIST,
        CENTER_OF_THE_LEFT_WRIST,
        RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
        LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
        CENTER_OF_THE_RIGHT_PATELLA,
        CENTER_OF_THE_LEFT_PATELLA,
        BETWEEN_THE_MALLEOLI_RIGHT_SIDE,
        BETWEEN_THE_MALLEOLI_LEFT_SIDE,
        /**
         * Ordinals 14 to 20 are the top references and 21 to 23 the middle anchors, after all
         * fourteen landmarks.
         */
        TRAGUS_OF_THE_EAR_TOP_REFERENCE,
        ACHROMIUM_TOP_REFERENCE,
        LEFT_ARM_TOP_REFERENCE,
        RIGHT_ARM_TOP_REFERENCE,
        ILIAC_SPINE_TOP_REFERENCE,
        LEFT_LEG_TOP_REFERENCE,
        RIGHT_LEG_TOP_REFERENCE,
        SHOULDERS_MIDDLE_ANCHOR,
        EARS_MIDDLE_ANCHOR,
        PELVIS_MIDDLE_ANCHOR
    }

    /**
     * Three-dot angles measured between the dots.
     */
    public enum Angle {
        HEAD,
        SHOULDERS,
        LEFT_ARM,
        RIGHT_ARM,
        LEFT_FOREARM,
        RIGHT_FOREARM,
        PELVIS,
        LEFT_KNEE,
        RIGHT_KNEE,
        /**
         * The first nine angles line up with Variable by ordinal, HEAD 0 through RIGHT_KNEE 8.
         * LEFT_LEG and RIGHT_LEG, at 9 and 10, have no alignment variable.
         */
        LEFT_LEG,
        RIGHT_LEG
    }

    /**
     * Values computed from the angles that the results check.
     */
    public enum Variable {
        HEAD_ALIGNMENT,
        SHOULDERS_ALIGNMENT,
        LEFT_ARM_ALIGNMENT,
        RIGHT_ARM_ALIGNMENT,
        LEFT_FOREARM_ALIGNMENT,
        RIGHT_FOREARM_ALIGNMENT,
        PELVIS_ALIGNMENT,
        LEFT_KNEE_ALIGNMENT,
        RIGHT_KNEE_ALIGNMENT
    }

    /**
     * Distances measured along a chain of dots.
     */
    public enum Segment {
        /**
         * Here the right limb comes before the left, the reverse of Angle and Variable.
         */
        SHOULDERS,
        RIGHT_ARM,
        LEFT_ARM,
        RIGHT_FOREARM,
        LEFT_FOREARM,
        LOWER_RIGHT_LIMB,
        LOWER_LEFT_LIMB,
        PELVIS,
        RIGHT_THIGH,
        LEFT_THIGH,
        RIGHT_LEG,
        LEFT_LEG
    }

    /**
     * Poses of the 3D skeleton shown for each result.
     */
    public enum Skeletons {
        ANTERIOR_VIEW_HEAD_ALIGNED,
        /**
         * The head poses run left then right, while the shoulder and pelvis groups below run right
         * then left.
         */
        ANTERIOR_VIEW_HEAD_LEFT,
        ANTERIOR_VIEW_HEAD_RIGHT,
        ANTERIOR_VIEW_SHOULDERS_ALIGNED,
        ANTERIOR_VIEW_SHOULDERS_RIGHT,
        ANTERIOR_VIEW_SHOULDERS_LEFT,
        ANTERIOR_VIEW_PELVIS_ALIGNED,
        ANTERIOR_VIEW_PELVIS_RIGHT,
        ANTERIOR_VIEW_PELVIS_LEFT,
        ANTERIOR_VIEW_BILATERAL_KNEE_ALIGNED,
        ANTERIOR_VIEW_RIGHT_KNEE_VALGUS,
        ANTERIOR_VIEW_RIGHT_KNEE_VARUS,
        ANTERIOR_VIEW_LEFT_KNEE_VALGUS,
        ANTERIOR_VIEW_LEFT_KNEE_VARUS
    }
}
