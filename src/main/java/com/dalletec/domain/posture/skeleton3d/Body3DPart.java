/*
 * Binds every constant to one fixed string passed to its constructor and returned unchanged by
 * getValue. The enum therefore works as a lookup from a Java name to a text identifier for a 3D
 * body model part or joint. The constants hold no other state and have no behavior beyond that
 * accessor.
 */
package com.dalletec.domain.posture.skeleton3d;

/**
 * Strings keep their own mixed casing: J_NECK2 holds "J_NecK2", L_ROTFOOT1 holds "L_rotFoot1" and
 * J_JT1 holds "J_jt1". So a value cannot be rebuilt from the constant name by changing case, and
 * any comparison against these strings has to use the exact text.
 */
public enum Body3DPart {
    MANSWINWEAR("ManSwinwear"),
    MANRIG("ManRig"),
    J_LUMBAR("J_Lumbar"),
    J_DORSAL1("J_Dorsal1"),
    J_DORSAL2("J_Dorsal2"),
    J_JT1("J_jt1"),
    J_NECK1("J_Neck1"),
    J_NECK2("J_NecK2"),
    J_HEAD("J_Head"),
    J_JAW1("J_Jaw1"),
    J_JAW2("J_Jaw2"),
    J_JT4("J_jt4"),
    J_LOWERLIP("J_LowerLip"),
    J_LOWERLIP_END("J_LowerLip_end"),
    L_UPPEREYELID("L_UpperEyelid"),
    L_UPPEREYELID_END("L_UpperEyelid_end"),
    L_EYE("L_Eye"),
    L_EYE_END("L_Eye_end"),
    R_UPPEREYELID("R_UpperEyelid"),
    R_UPPEREYELID_END("R_UpperEyelid_end"),
    R_EYE("R_Eye"),
    R_EYE_END("R_Eye_end"),
    J_UPPERLIP("J_UpperLip"),
    J_UPPERLIP_END("J_UpperLip_end"),
    L_CLAVICLE("L_Clavicle"),
    L_ARM("L_Arm"),
    L_ELBOW("L_Elbow"),
    L_FOREARM("L_Forearm"),
    L_HAND("L_Hand"),
    L_INDEX1("L_Index1"),
    L_INDEX2("L_Index2"),
    L_INDEX3("L_Index3"),
    L_INDEX3_END("L_Index3_end"),
    L_MIDDLE1("L_Middle1"),
    L_MIDDLE2("L_Middle2"),
    L_MIDDLE3("L_Middle3"),
    L_MIDDLE3_END("L_Middle3_end"),
    L_THIRD1("L_Third1"),
    L_THIRD2("L_Third2"),
    L_THIRD3("L_Third3"),
    L_THIRD3_END("L_Third3_end"),
    L_LITTLE1("L_Little1"),
    L_LITTLE2("L_Little2"),
    L_LITTLE3("L_Little3"),
    L_LITTLE3_END("L_Little3_end"),
    L_ROTTHUMB("L_RotThumb"),
    L_THUMB1("L_Thumb1"),
    L_THUMB2("L_Thumb2"),
    L_THUMB3("L_Thumb3"),
    L_THUMB3_END("L_Thumb3_end"),
    R_CLAVICLE("R_Clavicle"),
    R_ARM("R_Arm"),
    R_ELBOW("R_Elbow"),
    R_FOREARM("R_Forearm"),
    R_HAND("R_Hand"),
    R_INDEX1("R_Index1"),
    R_INDEX2("R_Index2"),
    R_INDEX3("R_Index3"),
    R_INDEX3_END("R_Index3_end"),
    R_MIDDLE1("R_Middle1"),
    R_MIDDLE2("R_Middle2"),
    R_MIDDLE3("R_Middle3"),
    R_MIDDLE3_END("R_Middle3_end"),
    R_THIRD1("R_Third1"),
    R_THIRD2("R_Third2"),
    R_THIRD3("R_Third3"),
    R_THIRD3_END("R_Third3_end"),
    R_LITTLE1("R_Little1"),
    R_LITTLE2("R_Little2"),
    R_LITTLE3("R_Little3"),
    R_LITTLE3_END("R_Little3_end"),
    R_ROTTHUMB("R_RotThumb"),
    R_THUMB1("R_Thumb1"),
    R_THUMB2("R_Thumb2"),
    R_THUMB3("R_Thumb3"),
    R_THUMB3_END("R_Thumb3_end"),
    J_PELVIS("J_Pelvis"),
    J_JT13("J_jt13"),
    L_FEMUR("L_Femur"),
    L_KNEE("L_Knee"),
    L_TIBIA("L_Tibia"),
    L_ROTFOOT1("L_rotFoot1"),
    L_JT14("L_jt14"),
    L_TOES4("L_Toes4"),
    L_BIGTOE1("L_Bigtoe1"),
    L_BIGTOE2("L_Bigtoe2"),
    L_BIGTOE2_END("L_Bigtoe2_end"),
    R_FEMUR("R_Femur"),
    R_KNEE("R_Knee"),
    R_TIBIA("R_Tibia"),
    R_ROTFOOT1("R_rotFoot1"),
    R_JT14("R_jt14"),
    R_TOES4("R_Toes4"),
    R_BIGTOE1("R_Bigtoe1"),
    R_BIGTOE2("R_Bigtoe2"),
    R_BIGTOE2_END("R_Bigtoe2_end"),
    EYEBALLRMAN("EyeballRMan"),
    EYEBALLLMAN("EyeballLMan"),
    MAN_BODY("Man_Body");

    /**
     * Final and set once in the constructor, so a constant's string cannot change at run time.
     */
    private final String value;

    Body3DPart(String value) {
        this.value = value;
    }

    /**
     * Returns the stored string as given, whereas name() would return the Java identifier, such as
     * J_NECK2 rather than J_NecK2.
     */
    public final String getValue() {
        return this.value;
    }
}
