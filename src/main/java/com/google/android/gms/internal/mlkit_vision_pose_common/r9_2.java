/*
 * Copies the name field from a SourceInfo into a final string.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import source.SourceInfo;

public final class r9_2 {
    public final String a;


    public r9_2(SourceInfo info) {
        this.a = info.name;
    }
}
