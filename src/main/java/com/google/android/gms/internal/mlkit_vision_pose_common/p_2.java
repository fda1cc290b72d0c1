/*
 * Presents the values of a zzav as a collection. clear and size go straight to the owner;
 * iteration uses the values of the map from zzl() when that map is non-null, and otherwise a j_2
 * built from the owner and 1.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class p_2 extends AbstractCollection {
    public final zzav c;

    public p_2(zzav owner) {
        super();
        this.c = owner;
    }

    @Override
    public final void clear() {
        this.c.clear();
    }

    @Override
    public final Iterator iterator() {
        Map delegate;
        zzav owner = this.c;
        delegate = owner.zzl();
        return delegate != null ? delegate.values().iterator() : new j_2(owner, 1);
    }

    @Override
    public final int size() {
        return this.c.size();
    }
}
