package com.google.android.gms.internal.mlkit_vision_pose_common;

/**
* An immutable copy of the values held by a {@link LinePointStrings}.
*/
public final class FrozenLinePoints {
	public final String startX;
	public final String startY;
	public final String endX;
	public final String endY;

	public FrozenLinePoints(LinePointStrings linePointStrings) {
		// The values are read once, so later assignments to the source's public fields are not
		// seen here.
		startX = linePointStrings.startX;
		startY = linePointStrings.startY;
		endX = linePointStrings.endX;
		endY = linePointStrings.endY;
	}
}
