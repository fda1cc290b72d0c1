/*
 * Immutable holder that copies five fields of a bb_2 into typed final fields at construction.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import com.google.android.gms.internal.firebase_auth_api.bb_2;

public final class e9_2 {
    public final Long a;
    public final zzbf b;
    public final zzbf c;
    public final zzbf d;
    public final Integer e;

    /**
     * Each read is cast, so a source field holding another type throws ClassCastException; null
     * values are copied unchanged.
     */
    public e9_2(bb_2 modelInfo) {
        this.a = (Long) modelInfo.d;
        this.b = (zzbf) modelInfo.f;
        this.c = (zzbf) modelInfo.g;
        this.d = (zzbf) modelInfo.p;
        this.e = (Integer) modelInfo.x;
    }
}
