/*
 * Declares a field-less final class that overrides equals and hashCode as a pair.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class e7_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
