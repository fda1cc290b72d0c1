/*
 * Iterator adapter over backing iterator d, where mode c picks the transform applied to each
 * element: mode 0 passes every element through b, and any other mode through a. hasNext and remove
 * forward to d unchanged in every mode, so remove acts directly on the backing iterator.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.Iterator;
import java.util.Objects;

public abstract class f0_2 implements Iterator {
    public final Iterator d;
    public final int c;

    /**
     * Both branches store the iterator the same way, and a null backing iterator throws
     * NullPointerException in every mode.
     */
    public f0_2(Iterator backingIterator, int i) {
        this.c = i;
        if (i != 1) {
            Objects.requireNonNull(backingIterator);
            this.d = backingIterator;
            return;
        }
        Objects.requireNonNull(backingIterator);
        this.d = backingIterator;
    }

    @Override
    public final boolean hasNext() {
        switch (this.c) {
            case 0:
                return this.d.hasNext();
            default:
                return this.d.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.c) {
            case 0:
                return b(this.d.next());
            default:
                return a(this.d.next());
        }
    }

    @Override
    public final void remove() {
        switch (this.c) {
            case 0:
                this.d.remove();
                return;
            default:
                this.d.remove();
                return;
        }
    }

    /**
     * Subclasses implement both transforms, but next() calls only the one that matches mode c.
     */
    public abstract Object a(Object obj);

    public abstract Object b(Object obj);

}
