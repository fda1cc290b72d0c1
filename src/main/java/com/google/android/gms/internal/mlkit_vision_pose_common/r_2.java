/*
 * Append-only builder over q_2. b() adds non-null items and grows the array through q_2.a when it
 * is full. c() wraps the first b slots in a zzbf.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Arrays;
import java.util.Objects;

public final class r_2 extends q_2 {

    public final r_2 b(Object obj) {
        Objects.requireNonNull(obj);
        int required = this.b + 1;
        Object[] objects = this.a;
        int oldCapacity = objects.length;
        if (oldCapacity < required) {
            this.a = Arrays.copyOf(
                    objects, q_2.a(oldCapacity, required));
            this.c = false;
        } else if (this.c) {
            this.a = objects.clone();
            this.c = false;
        }
        Object[] objects2 = this.a;
        int i = this.b;
        this.b = i + 1;
        objects2[i] = obj;
        return this;
    }

    public final zzbf c() {
        this.c = true;
        return zzbf.zzh(this.a, this.b);
    }
}
