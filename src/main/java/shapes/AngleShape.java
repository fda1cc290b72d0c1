/*
 * Draws an arc as a stroked outline. draw rebuilds the reused oval from the centre and radius each
 * time, so any setter takes effect on the next draw with no other call. The base reference point
 * maps onto the centre: setX and setY move the arc without changing its radius or angles.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An arc of a circle around (centerX, centerY), from startAngle sweeping sweepAngle degrees
 * (clockwise for positive sweeps, 0 pointing right, as in Canvas.drawArc).
 */
public class AngleShape extends CanvasShape {
    /**
     * Reused across draws, so drawing allocates nothing.
     */
    private final RectF oval = new RectF();
    private float centerX;
    private float centerY;
    private float radius;
    private float startAngle;
    private float sweepAngle;

    public AngleShape() {
        // With the default FILL style, drawArc would fill the region between the arc and its chord
        // instead of drawing only the curve.
        paint.setStyle(Paint.Style.STROKE);
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    @Override
    public float getX() {
        return centerX;
    }

    @Override
    public void setX(float x) {
        centerX = x;
    }

    @Override
    public float getY() {
        return centerY;
    }

    @Override
    public void setY(float y) {
        centerY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // useCenter is false, so no radii are drawn to the centre, and a sweep of 360 or more
        // draws the whole circle. For example, startAngle 0 with sweepAngle 90 runs from the
        // rightmost point down to the bottom point.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }
}
