/*
 * A set view whose contains and size both consult zza by lookup, while iteration and array copying
 * walk zzb from its start, so the two must hold the same elements to stay consistent.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Iterator;

final class zzby extends zzbj {
    private final transient zzbi zza;
    private final transient zzbf zzb;
    public zzby(zzbi map, zzbf list) {
        this.zza = map;
        this.zzb = list;
    }
    @Override
    public final boolean contains(Object obj) {
        return zza.get(obj) != null;
    }
    @Override
    public final Iterator iterator() {
        return zzb.listIterator(0);
    }
    @Override
    public final int size() {
        return zza.size();
    }
    @Override
    public final int zza(Object[] dst, int offset) {
        return zzb.zza(dst, offset);
    }
    @Override
    public final g0_2 zzd_2() {
        return zzb.listIterator(0);
    }
}
