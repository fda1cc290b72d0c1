package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.ArrayList;

final class zzsn extends ArrayList {
    private zzsn() {
    }

    /**
     * The argument is ignored and only selects this constructor over the private one.
     */
    public zzsn(vb_2 marker) {
    }

    // Makes the protected removeRange callable from within the package.
    @Override
    public final void removeRange(int start, int end) {
        super.removeRange(start, end);
    }
}
