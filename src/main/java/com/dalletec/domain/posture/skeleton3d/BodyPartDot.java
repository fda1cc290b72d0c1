/*
 * Names marker points on a body model. Each constant holds the single string given to its
 * constructor and exposes it through getValue. Every string ends in _Dot, yet the strings differ
 * from the Java names, so callers need getValue rather than name().
 */
package com.dalletec.domain.posture.skeleton3d;

/**
 * Constant and string names do not line up one to one. For example, J_JT_DOT holds "J_jt1_Dot" and
 * LEFT_LITTLE_DOT holds "L_Little1_Dot", so match an incoming name against the values.
 */
public enum BodyPartDot {
    LEFT_ARM_DOT("L_Arm_Dot"),
    RIGHT_ARM_DOT("R_Arm_Dot"),
    RIGHT_HEAD_DOT("R_Head_Dot"),
    LEFT_HEAD_DOT("L_Head_Dot"),
    J_PELVIS_ANTERIOR_LEFT_DOT("L_Pelvis_Anterior_Dot"),
    J_PELVIS_ANTERIOR_RIGHT_DOT("R_Pelvis_Anterior_Dot"),
    LEFT_TIBIA_DOT("L_Tibia_Dot"),
    RIGHT_TIBIA_DOT("R_Tibia_Dot"),
    LEFT_ROTFOOT_ANTERIOR_DOT("L_RotFoot1_Anterior_Dot"),
    RIGHT_ROTFOOT_ANTERIOR_DOT("R_RotFoot1_Anterior_Dot"),
    LEFT_FEMUR_DOT("L_Femur_Dot"),
    RIGHT_FEMUR_DOT("R_Femur_Dot"),
    J_PELVIS_L5_DOT("J_Pelvis_L5_Dot"),
    J_JT_DOT("J_jt1_Dot"),
    RIGHT_TIBIA_POSTERIOR_DOT("R_Tibia_Posterior_Dot"),
    LEFT_TIBIA_POSTERIOR_DOT("L_Tibia_Posterior_Dot"),
    RIGHT_ROTFOOT_INFERIOR_DOT("R_RotFoot1_Inferior_Dot"),
    LEFT_ROTFOOT_INFERIOR_DOT("L_RotFoot1_Inferior_Dot"),
    RIGHT_ROTFOOT_LATERAL_DOT("R_RotFoot1_Lateral_Dot"),
    LEFT_ROTFOOT_LATERAL_DOT("L_RotFoot1_Lateral_Dot"),
    RIGHT_FOREARM_DOT("R_Forearm_Dot"),
    LEFT_FOREARM_DOT("L_Forearm_Dot"),
    RIGHT_HAND_DOT("R_Hand_Dot"),
    LEFT_HAND_DOT("L_Hand_Dot"),
    RIGHT_HAND_ANTERIOR_DOT("R_Hand_Anterior_Dot"),
    LEFT_HAND_ANTERIOR_DOT("L_Hand_Anterior_Dot"),
    LEFT_LITTLE_DOT("L_Little1_Dot"),
    RIGHT_LITTLE_DOT("R_Little1_Dot"),
    J_PELVIS_RIGHT_DOT("J_Pelvis_Right_Dot"),
    J_PELVIS_LEFT_DOT("J_Pelvis_Left_Dot"),
    J_DORSAL_DOT("J_Dorsal1_Dot"),
    RIGHT_TIBIA_LATERAL_DOT("R_Tibia_Lateral_Dot"),
    LEFT_TIBIA_LATERAL_DOT("L_Tibia_Lateral_Dot"),
    RIGHT_ROTFOOT_POSTERIOR_DOT("R_RotFoot1_Posterior_Dot"),
    LEFT_ROTFOOT_POSTERIOR_DOT("L_RotFoot1_Posterior_Dot");

    private final String value;

    BodyPartDot(String value) {
        this.value = value;
    }
    public final String getValue() {
        return this.value;
    }
}
