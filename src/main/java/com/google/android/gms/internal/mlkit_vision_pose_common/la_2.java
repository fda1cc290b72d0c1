/*
 * Singleton factory that builds an ma_2 from the Context taken out of the gc.d_2 container.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import android.content.Context;

public final class la_2 implements gc.g_2 {
    public static final la_2 a = new la_2();

    @Override
    public final Object a(gc.d_2 container) {
        return new ma_2(container.a(Context.class));
    }
}
