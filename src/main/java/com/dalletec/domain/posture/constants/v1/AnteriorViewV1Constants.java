/*
 * A holder class that cannot be instantiated and groups one front view's enums. Dot puts landmarks
 * before derived points, Angle and Variable differ in count and order, and Segment lists fourteen
 * limb parts.
 */
package com.dalletec.domain.posture.constants.v1;

/**
 * The dots, angles, variables and segments of one posture view, named by the view's builder.
 */
public final class AnteriorViewV1Constants {

    /**
     * Private and empty, so the class only scopes its nested enums.
     */
    private AnteriorViewV1Constants() {
    }

    /**
     * Twenty-five constants; landmarks and references share one enum, so only the ordinal range
     * tells them apart.
     */
    public enum Dot {

        /**
         * Anatomical landmarks come first and take ordinals 0 to 13.
         */
        RIGHT_EAR_LOBE,
        LEFT_EAR_LOBE,
        RIGHT_SHOULDER,
        LEFT_SHOULDER,
        ARTICULAR_CENTER_RIGHT_ELBOW,
        ARTICULAR_CENTER_LEFT_ELBOW,
        RIGHT_HAND,
        LEFT_HAND,
        RIGHT_ANTERIOR_SUP_ILIAC_SPINE,
        LEFT_ANTERIOR_SUP_ILIAC_SPINE,
        RIGHT_KNEE_PATELLA,
        LEFT_KNEE_PATELLA,
        BETWEEN_RIGHT_MALLEOLUS,
        BETWEEN_LEFT_MALLEOLUS,

        /**
         * Reference and anchor points follow at ordinals 14 to 24, after every landmark.
         */
        RIGHT_EAR_LOBE_TOP_REFERENCE,
        RIGHT_SHOULDER_TOP_REFERENCE,
        RIGHT_ANTERIOR_SUP_ILIAC_SPINE_TOP_REFERENCE,
        LEFT_ANTERIOR_SUP_ILIAC_SPINE_TOP_REFERENCE,
        /**
         * The two _LEFT_REFERENCE points sit at 18 and 19, between the top references and the
         * anchors.
         */
        RIGHT_ARM_LEFT_REFERENCE,
        LEFT_ARM_LEFT_REFERENCE,
        /**
         * The five _ANCHOR constants take ordinals 20 to 24.
         */
        SHOULDERS_MIDDLE_ANCHOR,
        EARS_MIDDLE_ANCHOR,
        PELVIS_MIDDLE_ANCHOR,
        LEFT_ARM_MIDDLE_ANCHOR,
        RIGHT_ARM_MIDDLE_ANCHOR
    }

    /**
     * Eleven angles; their order differs from AnteriorViewV1Constants$Variable, so ordinals do not
     * pair.
     */
    public enum Angle {
        /**
         * HEAD is ordinal 0 and the knees follow at 1 and 2, before SHOULDERS at 3.
         */
        HEAD,
        LEFT_KNEE,
        RIGHT_KNEE,
        SHOULDERS,
        LEFT_ARM,
        RIGHT_ARM,
        LEFT_FOREARM,
        RIGHT_FOREARM,
        PELVIS,
        LEFT_LEG,
        RIGHT_LEG
    }

    /**
     * Nine variables against eleven angles, so index lookups between the two enums do not line up.
     */
    public enum Variable {
        /**
         * Names match Angle only by prefix, and LEFT_LEG and RIGHT_LEG have no alignment variable.
         */
        HEAD_ALIGNMENT,
        SHOULDERS_ALIGNMENT,
        LEFT_ARM_ALIGNMENT,
        RIGHT_ARM_ALIGNMENT,
        LEFT_FOREARM_ALIGNMENT,
        RIGHT_FOREARM_ALIGNMENT,
        PELVIS_ALIGNMENT,
        /**
         * Knee alignment takes ordinals 7 and 8 here, while LEFT_KNEE and RIGHT_KNEE are 1 and 2
         * in Angle.
         */
        LEFT_KNEE_ALIGNMENT,
        RIGHT_KNEE_ALIGNMENT
    }

    /**
     * Fourteen segments; inserting one shifts the ordinal of every later constant.
     */
    public enum Segment {
        TOP_RIGHT_LIMB,
        TOP_LEFT_LIMB,
        SHOULDERS,
        /**
         * Arms run left then right at 3 and 4, while the forearms at 5 and 6 run right then left.
         */
        LEFT_ARM,
        RIGHT_ARM,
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
}
