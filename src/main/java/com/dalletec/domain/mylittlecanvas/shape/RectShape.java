/*
 * One RectF holds the box, and width, height and centre are derived from it, so every setter edits
 * that rectangle in place. draw overrides the inherited paint's style and width only for the
 * outline, then restores them, and draws the handles inside the same rotated canvas. update must
 * run before draw for a queued height to show.
 */
package com.dalletec.domain.mylittlecanvas.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import shapes.CanvasShape;

/**
 * A box, filled with the shape's paint, with optional round corners. left and top place the box
 * and keep its size, while right and bottom move the far edges and so change the size. Its
 * reference point (x, y) is the centre.
 */
public class RectShape extends CanvasShape {
    private final RectF bounds = new RectF();
    private float cornerRadius;
    /**
     * NaN marks that no height is queued; update checks with isNaN because NaN never equals
     * itself.
     */
    private float pendingHeight = Float.NaN;
    private float borderWidth;
    private float handleSize;
    private float rotation;

    public RectShape() {
        super();
    }

    protected RectShape(Paint paint) {
        super(paint);
    }

    public RectF getBounds() {
        // Returns the live rectangle rather than a copy, so changes made through it move or resize
        // the shape.
        return bounds;
    }

    public float getLeft() {
        return bounds.left;
    }

    public void setLeft(float left) {
        // offsetTo keeps the size: a box spanning 10..30 set to left 50 spans 50..70.
        bounds.offsetTo(left, bounds.top);
    }

    public float getTop() {
        return bounds.top;
    }

    public void setTop(float top) {
        bounds.offsetTo(bounds.left, top);
    }

    public float getRight() {
        return bounds.right;
    }

    public void setRight(float right) {
        // Only this edge moves; a right below left leaves a negative width, since RectF does not
        // reorder its edges.
        bounds.right = right;
    }

    public float getBottom() {
        return bounds.bottom;
    }

    public void setBottom(float bottom) {
        bounds.bottom = bottom;
    }

    public float getWidth() {
        return bounds.width();
    }

    public void setWidth(float width) {
        // Sizes from the left edge, e.g. left 10 with width 20 sets right to 30.
        bounds.right = bounds.left + width;
    }

    public float width() {
        return getWidth();
    }

    public float getHeight() {
        return bounds.height();
    }

    public void setHeight(float height) {
        bounds.bottom = bounds.top + height;
    }

    public float height() {
        return getHeight();
    }

    public float getCenterX() {
        return bounds.centerX();
    }

    public void setCenterX(float centerX) {
        // Shifts by the gap to the current centre: a box spanning 0..40 given centre 50 spans
        // 30..70.
        bounds.offset(centerX - bounds.centerX(), 0f);
    }

    public float getCenterY() {
        return bounds.centerY();
    }

    public void setCenterY(float centerY) {
        bounds.offset(0f, centerY - bounds.centerY());
    }

    public void translateX(float dx) {
        // A relative move, unlike setLeft and setCenterX, which take absolute positions.
        bounds.offset(dx, 0f);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * With a border width above 0 the box is drawn as an outline of that width instead of filled.
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Size of the square handles drawn on the four corners; 0 draws none.
     */
    public float getHandleSize() {
        return handleSize;
    }

    public void setHandleSize(float handleSize) {
        this.handleSize = handleSize;
    }

    /**
     * Radians the box is turned about its centre when drawn.
     */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * A height that the next update() gives the box.
     */
    public float getPendingHeight() {
        return pendingHeight;
    }

    public void setPendingHeight(float pendingHeight) {
        this.pendingHeight = pendingHeight;
    }

    /**
     * Centres this box on another one.
     */
    public void centerIn(RectShape other) {
        // Only the centres match; this box keeps its own width and height.
        setCenterX(other.getCenterX());
        setCenterY(other.getCenterY());
    }

    @Override
    public float getX() {
        return getCenterX();
    }

    @Override
    public void setX(float x) {
        setCenterX(x);
    }

    @Override
    public float getY() {
        return getCenterY();
    }

    @Override
    public void setY(float y) {
        setCenterY(y);
    }

    @Override
    public void update() {
        // Cleared after use so a later update does not apply the same height again; the top stays
        // put and the bottom edge moves.
        if (!Float.isNaN(pendingHeight)) {
            setHeight(pendingHeight);
            pendingHeight = Float.NaN;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // canvas.rotate takes degrees, so the stored radians are converted; the pivot is the
        // current centre, so PI/2 draws the box a quarter turn about its middle.
        canvas.rotate((float) Math.toDegrees(rotation), bounds.centerX(), bounds.centerY());
        // Saved so the outline override below lasts only for this call, and the paint is back as
        // it was for the next drawing that uses it.
        Paint.Style style = paint.getStyle();
        float strokeWidth = paint.getStrokeWidth();
        if (borderWidth > 0f) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
        }
        // A corner radius of 0 or less gives square corners.
        if (cornerRadius > 0f) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(bounds, paint);
        }
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        // Handles use the restored paint style, not the outline override, and are drawn before
        // restore so they turn with the box.
        if (handleSize > 0f) {
            float half = handleSize / 2f;
            // Corner points in x, y pairs from top-left clockwise; a handle size of 8 gives an 8
            // by 8 square centred on each corner.
            float[] corners = {bounds.left, bounds.top, bounds.right, bounds.top,
                    bounds.right, bounds.bottom, bounds.left, bounds.bottom};
            for (int i = 0; i < corners.length; i += 2) {
                canvas.drawRect(corners[i] - half, corners[i + 1] - half,
                        corners[i] + half, corners[i + 1] + half, paint);
            }
        }
        // Undoes the rotation so later drawing on this canvas is not turned.
        canvas.restore();
    }
}
