/*
 * Marker type that PoseEventEncoder casts its input to.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class EmptyMarker2 {
	@Override
	public final boolean equals(Object other) {
		throw null;
	}

	@Override
	public final int hashCode() {
		throw null;
	}
}
