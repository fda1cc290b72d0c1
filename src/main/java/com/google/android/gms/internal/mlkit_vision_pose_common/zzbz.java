/*
 * A fixed-length list that reads its elements straight from a shared array rather than a copy,
 * taking every second slot from the given offset.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Objects;

final class zzbz extends zzbf {
    private final transient int zzc;
    private final transient Object[] zza;
    private final transient int zzb;
    public zzbz(Object[] arr, int off, int len) {
        zza = arr;
        zzb = off;
        zzc = len;
    }
    @Override
    public final Object get(int idx) {
        u7_2.j(idx, zzc, "index");
        // Elements sit in every second slot, starting at the offset.
        Object el = zza[idx + idx + zzb];
        // A null slot throws NullPointerException; with offset 1, index 2 reads slot 5.
        Objects.requireNonNull(el);
        return el;
    }
    @Override
    public final int size() {
        return zzc;
    }
}
