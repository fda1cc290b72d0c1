/*
 * Lists four source constants, each paired with a fixed integer code that zza returns for k0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zzoj implements k0_2 {
    UNKNOWN_SOURCE(0),
    MLKIT(1),
    NNAPI(2),
    OPEN_GL(3);
    private final int zzf;

    zzoj(int i) {
        zzf = i;
    }

    @Override
    public final int zza() {
        return zzf;
    }
}
