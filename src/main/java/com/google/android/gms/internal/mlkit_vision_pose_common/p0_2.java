/*
 * Holds an ordered list of elements that can be iterated; equality and hash come only from that
 * list, and its text form comes from q0_2.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class p0_2 extends q0_2 implements Iterable {

    public final List c = new ArrayList();


    @Override
    public final Iterator iterator() {
        return this.c.iterator();
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a p0_2 with an
        // equal list.
        if (obj != this) {
            if (!(obj instanceof p0_2)) {

                return false;
            }
            if (!((p0_2) obj).c.equals(this.c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.c.hashCode();
    }

}
