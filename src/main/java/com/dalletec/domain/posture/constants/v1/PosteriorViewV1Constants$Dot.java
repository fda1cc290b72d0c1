package com.dalletec.domain.posture.constants.v1;

/**
 * Twelve points; the trailing comma before the closing brace is legal and adds no constant.
 */
public enum PosteriorViewV1Constants$Dot {

    SPINOUS_PROC_T1,
    SPINOUS_PROC_T6,
    SPINOUS_PROC_L1,
    SPINOUS_PROC_L5,
    RIGHT_POPLITEAL_FOSSA,
    LEFT_POPLITEAL_FOSSA,
    BETWEEN_RIGHT_MELEOLUS,
    BETWEEN_LEFT_MELEOLUS,
    RIGHT_CALCANEAL_TUBEROSITY,
    LEFT_CALCANEAL_TUBEROSITY,
    THORACIC_SPINE_TOP_REFERENCE,
    LUMBAR_SPINE_TOP_REFERENCE,

}
