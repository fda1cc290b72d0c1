/*
 * Lists three run configuration constants, each paired with a fixed integer code that zza returns
 * for k0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zzng implements k0_2 {
    RUN_CONFIG_UNKNOWN(0),
    RUN_CONFIG_DEFAULT(1),
    RUN_CONFIG_CPU_GPU_OPENCL(2);
    private final int zze;

    zzng(int i) {
        zze = i;
    }

    @Override
    public final int zza() {
        return zze;
    }
}
