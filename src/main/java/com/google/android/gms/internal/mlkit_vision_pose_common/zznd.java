/*
 * Lists three mode constants, each paired with a fixed integer code that zza returns for k0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zznd implements k0_2 {
    INVALID_MODE(0),
    STREAM(1),
    SINGLE_IMAGE(2);
    private final int zze;

    zznd(int i) {
        zze = i;
    }

    @Override
    public final int zza() {
        return zze;
    }
}
