/*
 * A live collection view for one key c of the zzah multimap p. Every read first calls a() to
 * resync its delegate d, and every write changes d and then reports the size change to p through
 * zzd, zze, zzf or zzg. Views can nest through parent f, and a nested view leaves map registration
 * and removal to the root, so only a root view's delegate is put into or removed from the map
 * returned by zzah.zzj. d() maps the key when the collection goes from empty to non-empty, and f()
 * unmaps it once the collection is empty.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

public class e_2 extends AbstractCollection {
    public final zzah p;
    public final Object c;
    /**
     * Mutable: a() may replace it with the collection the map currently holds for key c.
     */
    public Collection d;
    public final e_2 f;
    /**
     * Snapshot of the parent's delegate at construction, null for a root view; a() compares
     * against it to detect that the parent's delegate was replaced.
     */
    public final Collection g;

    public e_2(zzah multimap, Object key, Collection delegate, e_2 parent) {
        this.p = multimap;
        this.c = key;
        this.d = delegate;
        this.f = parent;
        this.g = parent == null ? null : parent.d;
    }

    /**
     * Resyncs before any read. A nested view first resyncs its ancestors, then throws
     * ConcurrentModificationException if the parent's delegate is no longer the one captured in g.
     * A root view with an empty delegate adopts the collection the map now holds for key c, so a
     * view that was emptied and unmapped sees elements added later through another view of the
     * same key.
     */
    final void a() {
        Collection subDelegate;
        e_2 ancestor = this.f;
        if (ancestor != null) {
            ancestor.a();
            if (this.f.d != this.g) {
                throw new ConcurrentModificationException();
            }
        } else if (this.d.isEmpty()) {
            Object obj = zzah.zzj(this.p).get(this.c);
            if (obj == null) {
                subDelegate = null;
            } else {
                subDelegate = (Collection) obj;
            }
            if (subDelegate != null) {
                this.d = subDelegate;
            }
        }
    }

    @Override
    public final boolean add(Object value) {
        boolean wasEmpty;
        a();
        wasEmpty = this.d.isEmpty();
        boolean changed = this.d.add(value);
        if (changed) {
            zzah.zzd(this.p);
            // Only the change from empty to non-empty registers the collection in the map; later
            // adds leave the mapping as it is.
            if (wasEmpty) {
                d();
            }
        }
        return changed;
    }

    @Override
    public final boolean addAll(Collection collection) {
        int delta;
        if (collection.isEmpty()) {
            return false;
        }
        // size() performs the a() resync, so addAll needs no separate a() call.
        int countBefore = size();
        boolean changed = this.d.addAll(collection);
        if (changed) {
            // The delta is measured, not taken from the argument's size, because the delegate may
            // reject duplicates: adding [x, y, z] to a set holding x and y goes from 2 to 3, so p
            // gets +1.
            delta = this.d.size() - countBefore;
            zzah.zzf(this.p, delta);
            if (countBefore == 0) {
                d();
            }
        }
        return changed;
    }

    @Override
    public final void clear() {
        int oldCount = size();
        // An empty view returns here without touching the multimap count or the map.
        if (oldCount == 0) {
            return;
        }
        this.d.clear();
        zzah.zzg(this.p, oldCount);
        f();
    }

    @Override
    public final boolean contains(Object value) {
        a();
        return this.d.contains(value);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        a();
        return this.d.containsAll(collection);
    }

    /**
     * Walks up to the root view and puts the root's delegate into the map under key c; a nested
     * view's own d is never stored.
     */
    final void d() {
        if (this.f != null) {
            this.f.d();
        } else {
            zzah.zzj(this.p).put(this.c, this.d);
        }
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        // The identity check skips the resync; otherwise equality is decided by the delegate.
        if (object == this) {
            return true;
        }
        a();
        result = this.d.equals(object);
        return result;
    }

    /**
     * Walks up to the root view and removes key c from the map once the root's delegate is empty,
     * so empty collections do not stay mapped.
     */
    final void f() {
        if (this.f != null) {
            this.f.f();
        } else if (this.d.isEmpty()) {
            zzah.zzj(this.p).remove(this.c);
        }
    }

    @Override
    public final int hashCode() {
        a();
        return this.d.hashCode();
    }

    @Override
    public final Iterator iterator() {
        a();
        return new d_2(this);
    }

    @Override
    public final boolean remove(Object o) {
        boolean changed;
        a();
        changed = this.d.remove(o);
        if (changed) {
            zzah.zze(this.p);
            f();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        int beforeCount;
        boolean changed;
        int delta;
        if (collection.isEmpty()) {
            return false;
        }
        beforeCount = size();
        changed = this.d.removeAll(collection);
        if (changed) {
            // The delta is negative here: removing two of five elements gives 3 - 5 = -2 for zzf.
            delta = this.d.size() - beforeCount;
            zzah.zzf(this.p, delta);
            f();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int beforeCount;
        boolean changed;
        int delta;
        // Unlike addAll and removeAll, there is no early return for an empty argument, because
        // retaining an empty collection removes every element; a null argument is rejected with
        // NullPointerException before anything changes.
        Objects.requireNonNull(collection);
        beforeCount = size();
        changed = this.d.retainAll(collection);
        if (changed) {
            delta = this.d.size() - beforeCount;
            zzah.zzf(this.p, delta);
            f();
        }
        return changed;
    }

    @Override
    public final int size() {
        a();
        return this.d.size();
    }

    @Override
    public final String toString() {
        a();
        return this.d.toString();
    }
}
