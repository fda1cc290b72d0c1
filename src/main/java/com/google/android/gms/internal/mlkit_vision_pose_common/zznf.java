/*
 * Lists three performance constants, each paired with a fixed integer code that zza returns for
 * k0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zznf implements k0_2 {
    UNKNOWN_PERFORMANCE(0),
    FAST(1),
    ACCURATE(2);
    private final int zze;

    zznf(int i) {
        zze = i;
    }

    @Override
    public final int zza() {
        return zze;
    }
}
