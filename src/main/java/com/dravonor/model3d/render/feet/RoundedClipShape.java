/*
 * Clips canvas drawing to a rounded rectangle. rebuildPath turns rect and radius into the Path,
 * and drawClipped runs a drawing callback inside that clip. Neither constructor builds the path,
 * so until rebuildPath runs the clip is empty and nothing is drawn.
 */
package com.dravonor.model3d.render.feet;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class RoundedClipShape {
    public float radius;

    // Holds a Path.
    public final Object path;
    // Holds a RectF; from two points, the rectangle between them.
    public Object rect;

    public RoundedClipShape(float radius) {
        this.path = new Path();
        this.rect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        this.radius = radius;
    }

    public final void rebuildPath() {
        ((Path) this.path).reset();
        ((Path) this.path).addRoundRect((RectF) this.rect, this.radius, this.radius, Path.Direction.CW);
        ((Path) this.path).close();
    }

    public final void drawClipped(Canvas canvas, Function1<? super Canvas, Unit> draw) {
        // save returns the stack depth before this save. Restoring to that depth removes the clip,
        // along with any saves the callback left unbalanced.
        int i = canvas.save();
        canvas.clipPath((Path) this.path);
        draw.invoke(canvas);
        canvas.restoreToCount(i);
    }

    public RoundedClipShape(FootPoint topLeft, FootPoint bottomRight, float radius) {
        this.path = new Path();
        this.rect = new RectF(topLeft.pointX, topLeft.pointY, bottomRight.pointX, bottomRight.pointY);
        this.radius = radius;
    }
}
