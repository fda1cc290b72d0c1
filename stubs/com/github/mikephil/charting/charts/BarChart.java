// Stand-in for MPAndroidChart (not served by the registry): a bar chart: one bar per entry, from zero to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected float xPadding() {
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            float zero = pixelY(0f, set.getAxisDependency());
            // Every entry is drawn whatever phaseX is; MPAndroidChart's bar renderer draws only
            // the share of bars that animateX has reached.
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float top = pixelY(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                float left = pixelX(e.getX() - half);
                float right = pixelX(e.getX() + half);
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), barPaint);
                if (set.getBarBorderWidth() > 0f) {
                    borderPaint.setStrokeWidth(set.getBarBorderWidth());
                    canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), borderPaint);
                }
            }
        }
    }
}
