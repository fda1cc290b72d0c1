/*
 * Overrides equals and hashCode so that both throw through throw null.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class q1_2 {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
