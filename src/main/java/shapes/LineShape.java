/*
 * Draws one stroked segment between two end points. setX and setY shift both ends by the same
 * amount, while the four end setters each move one coordinate alone. The paint's stroke width sets
 * the line's thickness.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A straight segment from (startX, startY) to (endX, endY). Its reference point is the start.
 */
public class LineShape extends CanvasShape {
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public LineShape() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    public float getEndX() {
        return endX;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public float getEndY() {
        return endY;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    @Override
    public float getX() {
        return startX;
    }

    /**
     * Moves the whole segment so that it starts at x; its length and direction stay.
     */
    @Override
    public void setX(float x) {
        // The end shifts first because it needs the old startX. For example, from (0,0)-(10,5),
        // setX(3) adds 3 to endX to give (3,0)-(13,5); assigning startX first would add 0.
        endX += x - startX;
        startX = x;
    }

    @Override
    public float getY() {
        return startY;
    }

    @Override
    public void setY(float y) {
        // Same order as setX, on the y axis.
        endY += y - startY;
        startY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
