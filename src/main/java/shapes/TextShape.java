/*
 * Draws text through a StaticLayout inside the box inherited from RectShape. The layout is cached:
 * setText, setTextSize, setPadding and setWidth clear it, and draw rebuilds it through update only
 * when it is null. Changes that don't clear it reach the drawing only after an explicit update.
 * update sets the shadow on the text paint, lays the text out centred, sizes the box to the layout
 * plus padding, and puts the saved centre back.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.dalletec.domain.mylittlecanvas.shape.RectShape;

/**
 * Text laid out in a box: the box takes the text's size plus the padding, or keeps the width it
 * was given and wraps the text in it. update() lays the text out again and resizes the box around
 * its current centre, so the box can be placed before or after the text is set. The paint is the
 * text paint, and the colour is the text colour.
 */
public class TextShape extends RectShape {
    /**
     * Never null, because setText turns null into an empty string; update lays that out in a width
     * of 1.
     */
    private CharSequence text = "";
    private float padding;
    /**
     * Zero means the box follows the text's width. Only setWidth stores this value; update resizes
     * through super.setWidth, so its own resize never overwrites it.
     */
    private float preferredWidth;
    /**
     * Null means stale, and the next draw lays the text out again.
     */
    private StaticLayout layout;
    private float strokeRadius;
    private float strokeDx;
    private float strokeDy;
    private int strokeColor;
    private int backgroundColor;

    public TextShape() {
        // The TextPaint given here is the paint that getTextPaint casts back and that StaticLayout
        // measures with.
        super(new TextPaint(Paint.ANTI_ALIAS_FLAG));
    }

    public TextPaint getTextPaint() {
        return (TextPaint) paint;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        // Clearing the layout makes the next draw measure the new text.
        layout = null;
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        // A new text size changes the measured width and height, so the layout must be rebuilt.
        layout = null;
    }

    public int getTextColor() {
        return getColor();
    }

    public void setTextColor(int textColor) {
        setColor(textColor);
    }

    public void setPadding(float padding) {
        this.padding = padding;
        layout = null;
    }

    /**
     * The text's shadow: blur radius, offset and colour, applied on the next update(). A radius of 0
     * draws none.
     */
    public float getStrokeRadius() {
        return strokeRadius;
    }

    public void setStrokeRadius(float strokeRadius) {
        this.strokeRadius = strokeRadius;
    }

    public float getStrokeDx() {
        return strokeDx;
    }

    public void setStrokeDx(float strokeDx) {
        this.strokeDx = strokeDx;
    }

    public float getStrokeDy() {
        return strokeDy;
    }

    public void setStrokeDy(float strokeDy) {
        this.strokeDy = strokeDy;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * A colour filled behind the text over the whole box; 0 (transparent) draws none.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Centres the box on another shape's reference point.
     */
    public void setAnchor(CanvasShape anchor) {
        // Copies the anchor's current reference point; later moves of the anchor are not followed.
        setCenterX(anchor.getX());
        setCenterY(anchor.getY());
    }

    @Override
    public void setWidth(float width) {
        // Storing the width makes later updates wrap the text to it, instead of shrinking the box
        // to the text.
        preferredWidth = width;
        layout = null;
        super.setWidth(width);
    }

    @Override
    public void update() {
        super.update();
        if (strokeRadius > 0f) {
            // The shadow is set on the text paint itself, so layout.draw draws it with the glyphs.
            // A negative radius clears it as well.
            paint.setShadowLayer(strokeRadius, strokeDx, strokeDy, strokeColor);
        } else {
            paint.clearShadowLayer();
        }
        // Saved before resizing so that the box can be put back on the same centre. For example,
        // with centre (100, 50), text growing from 40 to 80 pixels wide spreads the box 20 pixels
        // further on each side.
        float centerX = getCenterX();
        float centerY = getCenterY();
        // With preferred width 200 and padding 10, the text wraps at ceil(200 - 20) = 180. Without
        // a preferred width it uses the text's one-line width, rounded up. Either way the width is
        // at least 1, so a padding wider than the box can't give a zero or negative width.
        int layoutWidth = preferredWidth > 0f
                ? Math.max(1, (int) Math.ceil(preferredWidth - 2 * padding))
                : Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, getTextPaint())));
        // Centre alignment centres each wrapped line within the layout width. With includePad
        // false the layout height is just its lines, before the shape's own padding is added.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), getTextPaint(), layoutWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setIncludePad(false)
                .build();
        // Uses super.setWidth so that preferredWidth and the layout just built stay; this class's
        // setWidth would store the text width as preferred and clear the layout.
        super.setWidth(preferredWidth > 0f ? preferredWidth : layoutWidth + 2 * padding);
        // For example, a two-line layout 36 pixels high with padding 8 gives a box 52 pixels high.
        setHeight(layout.getHeight() + 2 * padding);
        setCenterX(centerX);
        setCenterY(centerY);
    }

    @Override
    public void draw(Canvas canvas) {
        // The first draw after the layout is cleared pays for the layout; later draws reuse it.
        if (layout == null) update();
        canvas.save();
        // getRotation is converted from radians to degrees. Rotating about the box centre turns
        // the background and the text together, and restore undoes both the rotation and the
        // translate.
        canvas.rotate((float) Math.toDegrees(getRotation()), getCenterX(), getCenterY());
        if (backgroundColor != 0) {
            // Uses a separate paint so that the text paint's colour and shadow don't apply to the
            // background.
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            background.setColor(backgroundColor);
            canvas.drawRect(getBounds(), background);
        }
        // The layout draws from its own (0,0), so the canvas is moved to the box's top-left
        // corner, inset by the padding.
        canvas.translate(getLeft() + padding, getTop() + padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
