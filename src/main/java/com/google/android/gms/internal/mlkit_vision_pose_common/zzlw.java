/*
 * Lists four type constants, each paired with a fixed integer code that zza returns for k0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public enum zzlw implements k0_2 {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    private final int zzf;

    zzlw(int i) {
        zzf = i;
    }

    @Override
    public final int zza() {
        return zzf;
    }
}
