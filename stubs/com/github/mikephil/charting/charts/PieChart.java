// Stand-in for MPAndroidChart (not served by the registry): a pie: one slice per entry, sized by its share of the total,
// with a hole in the middle and the values drawn on the slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues = false;
    private boolean drawEntryLabels = true;
    private float holeRadius = 50f;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    private float total() {
        float total = 0f;
        for (PieEntry e : mData.getDataSet().getEntries()) total += Math.abs(e.getValue());
        return total;
    }

    private RectF circle() {
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total();
        if (total <= 0f) return;
        RectF circle = circle();
        float radius = circle.width() / 2f;
        float angle = 270f;
        float sweepTotal = 360f * mAnimator.getPhaseY();
        valuePaint.setTextSize(mData.getValueTextSize() * getResources().getDisplayMetrics().density);
        valuePaint.setColor(mData.getValueTextColor());
        if (mData.getValueTypeface() != null) valuePaint.setTypeface(mData.getValueTypeface());
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * sweepTotal;
            slicePaint.setColor(set.getColor(i));
            // The slice space is left as a gap at the end of every slice.
            float gap = entries.size() > 1 ? Math.min(set.getSliceSpace(), sweep / 2f) : 0f;
            // The slice space is used here as degrees taken off the sweep, whereas MPAndroidChart
            // treats slice space as a gap in dp between slices.
            canvas.drawArc(circle, angle, Math.max(0f, sweep - gap), true, slicePaint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float labelRadius = radius * (1f + holeRadius / 100f) / 2f;
            float x = circle.centerX() + (float) (labelRadius * Math.cos(middle));
            float y = circle.centerY() + (float) (labelRadius * Math.sin(middle));
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                ValueFormatter formatter = mData.getValueFormatter();
                String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
                canvas.drawText(text, x, y, valuePaint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), x, y + valuePaint.getTextSize(), valuePaint);
            }
            angle += sweep;
        }
        if (holeRadius > 0f) {
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * holeRadius / 100f, slicePaint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF circle = circle();
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance > circle.width() / 2f || distance < circle.width() / 2f * holeRadius / 100f) return null;
        float touchAngle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - 270f + 720f) % 360f);
        float total = total();
        float start = 0f;
        List<PieEntry> entries = mData.getDataSet().getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            if (touchAngle >= start && touchAngle < start + sweep) return new Highlight(i, entries.get(i).getValue(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        int index = (int) highlight.getX();
        List<PieEntry> entries = mData.getDataSet().getEntries();
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    protected float[] positionOf(Highlight highlight) {
        RectF circle = circle();
        return new float[]{circle.centerX(), circle.centerY()};
    }
}
