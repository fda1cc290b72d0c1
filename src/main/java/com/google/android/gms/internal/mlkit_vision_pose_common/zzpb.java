/*
 * Lists six error metric constants, each paired with a fixed integer code, zero for
 * UNKNOWN_METRIC, that zza returns for k0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zzpb implements k0_2 {
    UNKNOWN_METRIC(0),
    MEAN_ABSOLUTE_ERROR(1),
    MEAN_SQUARED_ERROR(2),
    ROOT_MEAN_SQUARED_ERROR(3),
    KL_DIVERGENCE(4),
    SYMMETRIC_KL_DIVERGENCE(5);
    private final int zzh;

    zzpb(int i) {
        zzh = i;
    }

    @Override
    public final int zza() {
        return zzh;
    }
}
