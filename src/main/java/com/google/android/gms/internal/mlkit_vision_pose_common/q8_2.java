/*
 * Declares the final class q8_2, which overrides equals and hashCode from Object.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class q8_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
