/*
 * A list of Integer backed by the half-open range zzb to zzc of a shared int array, boxing on read
 * and unboxing on write. Searches, equality and hashing scan that range directly, and subList
 * returns a new view over the same array, so writes through set show up in every view sharing it.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

final class zzcg extends AbstractList implements RandomAccess, Serializable {
    public final int[] zza;
    public final int zzb;
    public final int zzc;
    public zzcg(int[] arr, int s, int e) {
        zza = arr;
        zzb = s;
        zzc = e;
    }
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Integer)) {
            return false;
        }
        int[] arr = zza;
        int i = ((Integer) obj).intValue();
        int s = zzb;
        int e = zzc;
        int found = -1;
        for (int k = s; k < e; k++) {
            if (arr[k] == i) {
                found = k;
                break;
            }
        }
        return found != -1;
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzcg) {
            zzcg ial = (zzcg) obj;
            // Two such views are equal when their ranges have the same length and matching values
            // position by position, whatever their offsets within their arrays.
            int s = zzc - zzb;
            int os = ial.zzc - ial.zzb;
            if (os != s) {
                return false;
            }
            for (int i = 0; i < s; i++) {
                int t1 = zza[zzb + i];
                int t2 = ial.zza[ial.zzb + i];
                if (t1 != t2) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(obj);
    }
    @Override
    public final Object get(int idx) {
        u7_2.j(idx, zzc - zzb, "index");
        return zza[zzb + idx];
    }
    @Override
    public final int hashCode() {
        int hc = 1;
        for (int i = zzb; i < zzc; i++) {
            // Same formula as the List hashCode contract with Integer hashes, so it agrees with
            // other lists: values 1, 2 give (31 + 1) * 31 + 2 = 994.
            hc = (hc * 31) + zza[i];
        }
        return hc;
    }
    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int[] arr = zza;
        int n = ((Integer) obj).intValue();
        int s = zzb;
        int e = zzc;
        int idx = -1;
        for (int i = s; i < e; i++) {
            if (arr[i] == n) {
                idx = i;
                break;
            }
        }
        if (idx >= 0) {
            // Converts the array position to a list index; with zzb 3, a match at slot 5 is index
            // 2.
            return idx - zzb;
        }
        return -1;
    }
    @Override
    public final boolean isEmpty() {
        // Returns false unconditionally; subList hands back Collections.emptyList for an empty
        // range instead of building an empty view.
        return false;
    }
    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int[] arr = zza;
        int n = ((Integer) obj).intValue();
        int idx = -1;
        for (int i = zzc - 1; i >= zzb; i--) {
            if (arr[i] == n) {
                idx = i;
                break;
            }
        }
        if (idx >= 0) {
            return idx - zzb;
        }
        return -1;
    }
    @Override
    public final Object set(int i, Object obj) {
        Integer n = (Integer) obj;
        u7_2.j(i, zzc - zzb, "index");
        int i2 = zzb + i;
        // The old value is read before the write so it can be returned, and a null is rejected
        // before the array changes.
        int s = zza[i2];
        Objects.requireNonNull(n);
        zza[i2] = n;
        return s;
    }
    @Override
    public final int size() {
        return zzc - zzb;
    }
    @Override
    public final List subList(int f, int t) {
        u7_2.l(f, t, zzc - zzb);
        if (f == t) {
            return Collections.emptyList();
        } else {
            // Shifts the bounds by this view's start; with zzb 2, subList(1, 3) covers slots 3 and
            // 4.
            return new zzcg(zza, f + zzb, t + zzb);
        }
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder((zzc - zzb) * 5);
        sb.append('[');
        sb.append(zza[zzb]);
        for (int i = zzb + 1; i < zzc; i++) {
            sb.append(", ");
            sb.append(zza[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
