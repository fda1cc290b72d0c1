// Stand-in for MPAndroidChart (not served by the registry): charts with an x axis and a left and right y axis; maps values
// to pixels in the view port and draws the grid, axis lines and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(10f * getResources().getDisplayMetrics().density);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The flag is only stored, since this stub never zooms or drags. In MPAndroidChart, pinch zoom
     * scales both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    /** Extra room on both sides of the data's x extent (bars need half their width). */
    protected float xPadding() {
        return 0f;
    }

    public float[] xRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getEntryCount() == 0) continue;
                min = Math.min(min, set.getXMin());
                max = Math.max(max, set.getXMax());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        return mXAxis.range(min - xPadding(), max + xPadding());
    }

    public float[] yRange(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getEntryCount() == 0 || set.getAxisDependency() != dependency) continue;
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min > max) {
            min = 0f;
            max = 1f;
        }
        return axisFor(dependency).range(min, max);
    }

    protected YAxis axisFor(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public float pixelX(float x) {
        float[] range = xRange();
        return mViewPortHandler.contentLeft()
                + (x - range[0]) / (range[1] - range[0]) * mViewPortHandler.contentWidth();
    }

    public float pixelY(float y, YAxis.AxisDependency dependency) {
        float[] range = yRange(dependency);
        return mViewPortHandler.contentBottom()
                - (y - range[0]) / (range[1] - range[0]) * mViewPortHandler.contentHeight();
    }

    @Override
    protected void calculateOffsets() {
        float density = getResources().getDisplayMetrics().density;
        float base = 5f * density;
        float labelHeight = labelPaint.getTextSize() + base;
        float labelWidth = labelPaint.measureText("0000") + base;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean bottom = xLabels && mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        boolean top = xLabels && (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED);
        float left = base + mExtraLeftOffset
                + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? labelWidth : 0f);
        float right = base + mExtraRightOffset
                + (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? labelWidth : 0f);
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), left,
                base + mExtraTopOffset + (top ? labelHeight : 0f), right,
                base + mExtraBottomOffset + (bottom ? labelHeight : 0f));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateOffsets();
        drawYAxis(canvas, mAxisLeft, mViewPortHandler.contentLeft(), Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mViewPortHandler.contentRight(), Paint.Align.LEFT);
        drawXAxis(canvas);
        drawData(canvas);
    }

    protected void drawData(Canvas canvas) {
        if (mRenderer != null) mRenderer.drawData(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align) {
        if (!axis.isEnabled()) return;
        float[] range = yRange(axis.getAxisDependency());
        int count = axis.getLabelCount();
        float gap = 3f * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = pixelY(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                axisPaint.setColor(axis.getGridColor());
                canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, axisPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                labelPaint.setColor(axis.getTextColor());
                labelPaint.setTextAlign(align);
                float x = align == Paint.Align.LEFT ? lineX + gap : lineX - gap;
                canvas.drawText(axis.label(value), x, y + labelPaint.getTextSize() / 3f, labelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(axis.getAxisLineColor());
            canvas.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), axisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        float[] range = xRange();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float lineY = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        int count = mXAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            if (mXAxis.isGranularityEnabled()) value = Math.round(value);
            float x = pixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                axisPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), axisPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                labelPaint.setColor(mXAxis.getTextColor());
                labelPaint.setTextAlign(Paint.Align.CENTER);
                float y = top ? lineY - labelPaint.getTextSize() / 2f : lineY + labelPaint.getTextSize() * 1.2f;
                canvas.drawText(mXAxis.label(value), x, y, labelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, axisPaint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            for (Entry e : set.getEntries()) {
                float dx = pixelX(e.getX()) - x;
                float dy = pixelY(e.getY(), set.getAxisDependency()) - y;
                float distance = dx * dx + dy * dy;
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return nearest;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        if (mData == null || highlight.getDataSetIndex() >= mData.getDataSetCount()) return null;
        for (Entry e : mData.getDataSets().get(highlight.getDataSetIndex()).getEntries()) {
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) return e;
        }
        return null;
    }

    @Override
    protected float[] positionOf(Highlight highlight) {
        YAxis.AxisDependency dependency = mData.getDataSets().get(highlight.getDataSetIndex()).getAxisDependency();
        return new float[]{pixelX(highlight.getX()), pixelY(highlight.getY(), dependency)};
    }

}
