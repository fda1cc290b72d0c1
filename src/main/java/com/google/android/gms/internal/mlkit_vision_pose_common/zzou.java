/*
 * Lists five result status constants, each paired with a fixed integer code, from 0 to 4, that zza
 * returns for k0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zzou implements k0_2 {
    UNKNOWN(0),
    SUCCESS(1),
    PIPELINE_ERROR(2),
    CANNOT_ACCESS_STORAGE(3),
    CANNOT_GET_SYSTEM_INFO(4);
    private final int zzg;

    zzou(int i) {
        zzg = i;
    }

    @Override
    public final int zza() {
        return zzg;
    }
}
