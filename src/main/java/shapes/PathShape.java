/*
 * Draws a Path that callers build through getPath. The reference point is computed again from the
 * path's bounds on every getX and getY. setX and setY offset every point of the path so that this
 * centre lands on the new value.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A free path (strokes, polygons). Callers edit the path in place; its reference point is the
 * centre of the path's bounds. The paint fills by default, set its style to STROKE for lines.
 */
public class PathShape extends CanvasShape {
    private final Path path = new Path();
    private final RectF bounds = new RectF();

    public Path getPath() {
        return path;
    }

    @Override
    public float getX() {
        path.computeBounds(bounds, true);
        return bounds.centerX();
    }

    @Override
    public void setX(float x) {
        // The offset is the distance from the current centre: bounds from 0 to 10 have centre 5,
        // so setX(20) moves the path by 15.
        path.offset(x - getX(), 0f);
    }

    @Override
    public float getY() {
        path.computeBounds(bounds, true);
        return bounds.centerY();
    }

    @Override
    public void setY(float y) {
        path.offset(0f, y - getY());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
