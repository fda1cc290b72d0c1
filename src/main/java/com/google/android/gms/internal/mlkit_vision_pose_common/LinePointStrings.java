package com.google.android.gms.internal.mlkit_vision_pose_common;

import geometry.PointValue;

/**
* Holds the x and y values of two points as strings.
*/
public class LinePointStrings {
	public String startX;
	public String startY;
	public String endX;
	public String endY;

	public LinePointStrings() {
	}

	public LinePointStrings(PointValue startPoint, PointValue endPoint) {
		// The values are converted to strings once, so later changes to the points are not
		// reflected. A null point throws NullPointerException.
		startX = startPoint.getX().toString();
		startY = startPoint.getY().toString();
		endX = endPoint.getX().toString();
		endY = endPoint.getY().toString();
	}
}
