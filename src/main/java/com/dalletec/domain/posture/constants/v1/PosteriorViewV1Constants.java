/*
 * The back view's enums, in a holder class that cannot be instantiated: spine, knee and heel
 * points, four alignment angles and three segments.
 */
package com.dalletec.domain.posture.constants.v1;

/**
 * The dots, angles, variables and segments of one posture view, named by the view's builder.
 */
public final class PosteriorViewV1Constants {

    /**
     * Private and empty, so the class only scopes its nested enums.
     */
    private PosteriorViewV1Constants() {
    }

    /**
     * Twelve points; the trailing comma before the closing brace is legal and adds no constant.
     */
    public enum Dot {

        /**
         * The four spinous processes open the list at ordinals 0 to 3, from T1 to L5.
         */
        SPINOUS_PROC_T1,
        SPINOUS_PROC_T6,
        SPINOUS_PROC_L1,
        SPINOUS_PROC_L5,
        /**
         * Right comes before left in each pair: RIGHT_POPLITEAL_FOSSA is 4 and
         * LEFT_POPLITEAL_FOSSA is 5.
         */
        RIGHT_POPLITEAL_FOSSA,
        LEFT_POPLITEAL_FOSSA,
        BETWEEN_RIGHT_MELEOLUS,
        BETWEEN_LEFT_MELEOLUS,
        RIGHT_CALCANEAL_TUBEROSITY,
        LEFT_CALCANEAL_TUBEROSITY,
        /**
         * The two spine references close the list at ordinals 10 and 11.
         */
        THORACIC_SPINE_TOP_REFERENCE,
        LUMBAR_SPINE_TOP_REFERENCE,

    }

    /**
     * Four angles; ordinals match PosteriorViewV1Constants$Variable in the same order.
     */
    public enum Angle {
        THORACIC_SPINE,
        LUMBAR_SPINE,
        /**
         * RIGHT_CALCANEUS comes before LEFT_CALCANEUS here, the reverse of the left-before-right
         * knees in Segment.
         */
        RIGHT_CALCANEUS,
        LEFT_CALCANEUS
    }

    /**
     * Paired by ordinal with PosteriorViewV1Constants$Angle, so the two orders must move together.
     */
    public enum Variable {
        THORACIC_SPINE_ALIGNMENT,
        LUMBAR_SPINE_ALIGNMENT,
        RIGHT_CALCANEUS_ALIGNMENT,
        LEFT_CALCANEUS_ALIGNMENT
    }

    /**
     * THORACIC comes first at ordinal 0; the two knee segments follow, left before right.
     */
    public enum Segment {
        THORACIC,
        LEFT_KNEE_CALV,
        RIGHT_KNEE_CALV
    }
}
