// Stand-in for MPAndroidChart (not served by the registry): draws each line data set as a path, with its fill, dashes and dots.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas canvas) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(canvas, set);
        }
    }

    protected void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        // The x phase of an animation shows only the first part of the line.
        int count = Math.max(1, (int) Math.ceil(entries.size() * mAnimator.getPhaseX()));
        float density = mChart.getResources().getDisplayMetrics().density;
        Path path = new Path();
        float firstX = 0f;
        float lastX = 0f;
        float lastY = 0f;
        for (int i = 0; i < count && i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = mChart.pixelX(e.getX());
            float y = mChart.pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
            if (i == 0) {
                path.moveTo(x, y);
                firstX = x;
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, lastY);
                path.lineTo(x, y);
            } else {
                // Both bezier modes fall through to straight segments in this stub; MPAndroidChart
                // draws them as curves through the points.
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        if (set.isDrawFilledEnabled() && set.getFillAlpha() > 0) {
            Path fill = new Path(path);
            fill.lineTo(lastX, mViewPortHandler.contentBottom());
            fill.lineTo(firstX, mViewPortHandler.contentBottom());
            fill.close();
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(set.getColor(0));
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        linePaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, linePaint);
        if (set.isDrawCirclesEnabled()) {
            // The dot radius is fixed at 4 dp here, with a white hole half as wide; MPAndroidChart
            // reads the circle radius, hole radius and hole colour from the data set.
            float radius = 4f * density;
            for (int i = 0; i < count && i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = mChart.pixelX(e.getX());
                float y = mChart.pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                circlePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, circlePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    circlePaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2f, circlePaint);
                }
            }
        }
    }
}
