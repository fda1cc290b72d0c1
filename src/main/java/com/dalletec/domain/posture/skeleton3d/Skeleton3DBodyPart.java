/*
 * Pairs each constant with a dotted string such as "spine.006" or "shoulder.L", kept in a final
 * field and returned by getValue.
 */
package com.dalletec.domain.posture.skeleton3d;

/**
 * These enums represent available lines that needs to present on posture.
 */
public enum Skeleton3DBodyPart {
    /**
     * Declared from spine.006 down to spine.001, so values() and ordinal() give the spine segments
     * in that descending order.
     */
    SPINE_006("spine.006"),
    SPINE_005("spine.005"),
    SPINE_004("spine.004"),
    SPINE_003("spine.003"),
    SPINE_002("spine.002"),
    SPINE_001("spine.001"),
    SHOULDER_L("shoulder.L"),
    SHOULDER_R("shoulder.R"),
    UPPER_ARM_L("upper_arm.L"),
    UPPER_ARM_R("upper_arm.R"),
    FOREARM_L("forearm.L"),
    FOREARM_R("forearm.R"),
    PELVIS_L("pelvis.L"),
    PELVIS_R("pelvis.R"),
    THIGH_L("thigh.L"),
    THIGH_R("thigh.R"),
    SHIN_L("shin.L"),
    SHIN_R("shin.R");

    private final String value;

    Skeleton3DBodyPart(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
