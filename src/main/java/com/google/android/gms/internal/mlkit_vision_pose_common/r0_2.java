/*
 * Stateless subclass of q0_2 with one shared instance. Any r0_2 equals any other, and all of them
 * share the class's hash code.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class r0_2 extends q0_2 {
    public static final r0_2 a = new r0_2();

    @Deprecated
    public r0_2() {}

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof r0_2;
    }

    @Override
    public final int hashCode() {
        return r0_2.class.hashCode();
    }
}
