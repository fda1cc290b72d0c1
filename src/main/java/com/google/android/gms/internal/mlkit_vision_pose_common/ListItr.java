/*
 * Read-only list iterator over an ImmutableList driven by a single cursor: next reads at the
 * cursor and then advances, previous steps back and then reads, so nextIndex is the cursor and
 * previousIndex is one less.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.NoSuchElementException;

public final class ListItr extends ReadOnlyListIterator {

	/**
	 * Size is captured once, when the iterator is built.
	 */
	public final int size;
	public int cursor;
	public final ImmutableList list;

	public ListItr(ImmutableList list, int index) {
		int size = list.size();
		AppHelpers.checkPositionIndex(index, size, "index");
		this.size = size;
		this.cursor = index;
		this.list = list;
	}

	@Override
	public final boolean hasNext() {
		return cursor < size;
	}

	@Override
	public final boolean hasPrevious() {
		return cursor > 0;
	}

	@Override
	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return list.get(cursor++);
	}

	@Override
	public final Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		return list.get(--cursor);
	}

	@Override
	public final int nextIndex() {
		return cursor;
	}

	@Override
	public final int previousIndex() {
		return cursor - 1;
	}
}
