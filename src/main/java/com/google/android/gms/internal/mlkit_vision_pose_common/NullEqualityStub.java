/*
 * Final class with no state, used as the value type in QuadStageSchemaEncoder.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class NullEqualityStub {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
