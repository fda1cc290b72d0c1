/*
 * Immutable pair of float coordinates, which RoundedClipShape uses as rectangle corners.
 */
package com.dravonor.model3d.render.feet;

public final class FootPoint {
    public final float pointX;
    public final float pointY;

    public FootPoint(float x, float y) {
        this.pointX = x;
        this.pointY = y;
    }
}
