/*
 * Lists hardware configuration constants with integer codes returned by zza; zzb maps a code back.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zzne implements k0_2 {
    HARDWARE_CONFIG_UNKNOWN(0),
    HARDWARE_CONFIG_CPU(1),
    HARDWARE_CONFIG_CPU_GPU(2);
    private final int zze;

    zzne(int i) {
        zze = i;
    }

    /**
     * Scans values in order; an unmatched code, such as 7, yields HARDWARE_CONFIG_UNKNOWN rather
     * than null.
     */
    public static zzne zzb(int i) {
        for (zzne hardwareConfig : values()) {
            if (hardwareConfig.zze == i) {
                return hardwareConfig;
            }
        }
        return HARDWARE_CONFIG_UNKNOWN;
    }

    @Override
    public final int zza() {
        return zze;
    }
}
