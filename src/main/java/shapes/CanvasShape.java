/*
 * Subclasses supply the reference-point accessors and draw. The colour and stroke accessors all
 * read or write the one Paint, so a change shows on the next draw. update, updateBounds and commit
 * all end in update, so a subclass that overrides update alone is reached through each of the
 * three.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Base of the small shape library the canvas components and custom views draw with. Each shape
 * owns one anti-aliased Paint; x and y are the shape's reference point (the centre for circles,
 * arcs and boxes), which is where touch tests and dot positions are taken.
 */
public abstract class CanvasShape {
    protected final Paint paint;

    /**
     * Subclasses that need their own Paint subtype pass it to the second constructor instead.
     */
    protected CanvasShape() {
        this(new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    protected CanvasShape(Paint paint) {
        this.paint = paint;
    }

    /**
     * Returns the live paint, not a copy, so changes made through it change how the shape draws.
     */
    public Paint getPaint() {
        return paint;
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Another name for setStrokeWidth; both set the same paint's stroke width.
     */
    public void setStrokeSize(float strokeSize) {
        setStrokeWidth(strokeSize);
    }

    public abstract float getX();

    public abstract void setX(float x);

    public abstract float getY();

    public abstract void setY(float y);

    /**
     * Builds a new PointF on each call, so callers may change it without moving the shape.
     */
    public PointF toPosition() {
        return new PointF(getX(), getY());
    }

    /**
     * Recomputes what depends on the paint or the content (a text's box, for example). Shapes
     * without derived geometry have nothing to do.
     */
    public void update() {
    }

    public void updateBounds() {
        update();
    }

    public void commit() {
        update();
    }

    public abstract void draw(Canvas canvas);
}
