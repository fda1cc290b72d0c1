/*
 * Supplies equality, hashing, text and lazily cached map and set views for multimap
 * implementations, which provide those views through createMap and createSet. Each view is built
 * on its first request and reused after that, and equals, hashCode and toString all go through the
 * map view.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimapView implements MultimapView {
    private transient Map cachedMap;
    private transient Set cachedSet;

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        // Two multimaps count as equal when their map views are equal, whatever their concrete
        // classes.
        if (obj instanceof MultimapView && asMap().equals(((MultimapView) obj).asMap())) {
            equal = true;
        }
        return equal;
    }

    @Override
    public abstract boolean containsEntry(Object key, Object value);

    public abstract Map createMap();

    public abstract Set createSet();

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        // createMap must return a WrappedMapView, or this cast fails.
        return ((WrappedMapView) asMap()).delegate.toString();
    }

    @Override
    public final Map asMap() {
        Map map = this.cachedMap;
        if (map != null) {
            return map;
        }
        Map createMap = createMap();
        this.cachedMap = createMap;
        return createMap;
    }

    @Override
    public final Set asSet() {
        Set set = this.cachedSet;
        if (set != null) {
            return set;
        }
        Set createSet = createSet();
        this.cachedSet = createSet;
        return createSet;
    }
}
