/*
 * Keeps two private paints so a custom body or ring colour never changes the paint inherited from
 * CanvasShape. The hasFillColor and hasStrokeColor flags record whether a setter ran, because a
 * colour int has no value meaning unset. The base x and y, and the cx, cy and move aliases, all
 * write the same centre.
 */
package com.dalletec.domain.mylittlecanvas.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import shapes.CanvasShape;

/**
 * A circle around (centerX, centerY). The body is drawn with the shape's paint (its colour and
 * style), or with fillColor once one is set. With a stroke width and a fill colour or stroke colour
 * set, a ring is drawn over the edge in strokeColor (the paint colour when none is set).
 */
public class CircleShape extends CanvasShape {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    private boolean hasFillColor;
    private boolean hasStrokeColor;

    public CircleShape() {
        // Only the ring needs STROKE; fillPaint keeps Paint's default FILL style.
        borderPaint.setStyle(Paint.Style.STROKE);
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

    public void setCx(float cx) {
        setCenterX(cx);
    }

    public void setCy(float cy) {
        setCenterY(cy);
    }

    public void moveX(float x) {
        setCenterX(x);
    }

    public void moveY(float y) {
        setCenterY(y);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        // Until setFillColor runs this reports the inherited paint's colour, which draw then uses
        // for the body.
        return hasFillColor ? fillPaint.getColor() : paint.getColor();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        hasFillColor = true;
    }

    public int getStrokeColor() {
        return hasStrokeColor ? borderPaint.getColor() : paint.getColor();
    }

    public void setStrokeColor(int strokeColor) {
        borderPaint.setColor(strokeColor);
        hasStrokeColor = true;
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
        canvas.drawCircle(centerX, centerY, radius, hasFillColor ? fillPaint : paint);
        float strokeWidth = getStrokeWidth();
        // With neither colour set no ring is drawn, e.g. stroke width 4 and no setter called gives
        // just the body in the inherited paint.
        if (strokeWidth > 0f && (hasFillColor || hasStrokeColor)) {
            borderPaint.setStrokeWidth(strokeWidth);
            // Read on each draw, so with only a fill colour set the ring follows later paint
            // changes, e.g. fill red and paint blue gives a blue ring.
            if (!hasStrokeColor) borderPaint.setColor(paint.getColor());
            canvas.drawCircle(centerX, centerY, radius, borderPaint);
        }
    }
}
