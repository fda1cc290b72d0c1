/*
 * Draws one vertical marker line on a chart at an x position set by the metrics' progress.
 * refreshLines rebuilds the shape list, and getLayers exposes that list keyed by index.
 */
package com.dalletec.domain.posture.component.chart;

import android.graphics.PointF;

import com.dravonor.model3d.DensityUtils;
import com.dalletec.domain.commons.extensions.ListExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import posture.canvas.CanvasShapes;
import posture.canvas.ChartComponent;

import metrics.ChartMetrics;

import shapes.LineShape;
import shapes.CanvasShape;

public final class VerticalLineComponent extends ChartComponent {
    public final List<LineShape> lines;
    public final int strokeColor;

    public VerticalLineComponent(int strokeColor) {
        this.strokeColor = strokeColor;
        this.lines = new ArrayList();
    }

    @Override
    public void refreshLines() {
        // Clearing first means a line that moves outside the chart disappears instead of
        // lingering.
        this.lines.clear();
        float scale = getScale();
        float left = this.chartLeft;
        float width = this.chartWidth;
        ChartMetrics metrics = this.chartMetrics;
        // With progress 0.5, width 200, scale 1, left 10 and offsetX 0, this gives x = 110.
        float x = metrics.progress * width * scale + left + metrics.offsetX;
        // The line is only drawn when it falls inside the chart area
        boolean outside = x < left || x > width + left;
        if (!outside) {
            PointF start = new PointF(x, 0.0f);
            // The line runs from y 0 down to the chart height plus the bounds' top offset.
            PointF end = new PointF(x, this.chartMetrics.getHeight() + this.chartMetrics.bounds.top);
            this.lines.add(CanvasShapes.createStraightLine(start, end, this.strokeColor, DensityUtils.dpToPx(2.0f)));
        }
    }

    @Override
    public Map<String, CanvasShape> getLayers() {
        // Keys are list positions as strings, such as "0" for the only line.
        return ListExtensionsKt.<CanvasShape, String>toLinkedHashMapIndexed(this.lines, (index, line) -> String.valueOf(index));
    }
}
