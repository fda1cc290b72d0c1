/*
 * Draws a Drawable in a box given by float coordinates. draw turns those into the drawable's
 * integer bounds just before drawing, so the box fields may be changed at any time between draws.
 * setX and setY write left and top directly, which moves the box without resizing it.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable drawn in the box (left, top, width, height). Its reference point is the top-left
 * corner.
 */
public class IconShape extends CanvasShape {
    private Drawable icon;
    private float left;
    private float top;
    private float width;
    private float height;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public float getX() {
        return left;
    }

    @Override
    public void setX(float x) {
        left = x;
    }

    @Override
    public float getY() {
        return top;
    }

    @Override
    public void setY(float y) {
        top = y;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no icon set, draw returns at once and nothing is drawn.
        if (icon == null) return;
        // Each edge is rounded on its own, so the drawn size can differ from width and height by a
        // pixel. For example, left 10.4 with width 20.4 gives bounds 10 to 31, which is 21 pixels
        // wide. setBounds changes the drawable object itself, so a drawable shared by two shapes
        // keeps the bounds of the last one drawn.
        icon.setBounds(Math.round(left), Math.round(top), Math.round(left + width), Math.round(top + height));
        icon.draw(canvas);
    }
}
