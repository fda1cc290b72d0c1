/*
 * Provides an entry-set view over a zzav owner. Each operation first asks the owner for zzl().
 * When that returns a map, the call goes to that map's entry set; otherwise it works on the
 * owner's own storage through zzav's static accessors, and k_2 iterates it. size and clear go
 * straight to the owner, and the view keeps no state of its own.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class l_2 extends AbstractSet {
    public final zzav c;
    
    public l_2(zzav owner) {
        c = owner;
    }
    
    @Override
    public final void clear() {
        c.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Map map = c.zzl();
        if (map != null) {
            return map.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            int index = zzav.zzc(c, key);
            // An entry counts as present only if its key is found and the stored value equals its
            // value under null-safe comparison.
            if (index != -1 && l7_2.h(zzav.zzj(c, index), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        zzav backing = c;
        Map delegate = backing.zzl();
        return delegate != null ? delegate.entrySet().iterator() : new k_2(backing);
    }

    @Override
    public final boolean remove(Object obj) {
        Map map = c.zzl();
        if (map != null) {
            return map.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            zzav backing = c;
            // When zzq() is true, the call returns false without searching.
            if (backing.zzq()) {
                return false;
            }
            int mask = zzav.zzd(backing);
            // i0_2.b receives the key, the value, the owner's mask and its zzk, zzr, zzs and zzt
            // data, and returns an index, or -1 when no match is found. The same mask then goes to
            // zzp, after which zzb and zzn are called on the owner.
            int removedIndex = i0_2.b(entry.getKey(), entry.getValue(), mask, zzav.zzk(c), zzav.zzr(c), zzav.zzs(c), zzav.zzt(c));
            if (removedIndex == -1) {
                return false;
            }
            c.zzp(removedIndex, mask);
            zzav.zzb(c);
            c.zzn();
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return c.size();
    }
}
