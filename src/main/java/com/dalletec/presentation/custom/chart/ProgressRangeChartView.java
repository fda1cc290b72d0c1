/*
 * Custom ConstraintLayout that shows one horizontal progress bar with two text labels. The
 * constructor inflates the layout and looks up actualText, maxText and progressChart in that
 * order, throwing for the first one that is missing. setConfig then copies an ActualAndMaxValue
 * into those views and asks the progress view to rebuild its shapes. Until setConfig is called,
 * the views keep their layout defaults.
 */
package com.dalletec.presentation.custom.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ListBinding;

import chart.ActualAndMaxValue;

import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.HorizontalProgressView;

public final class ProgressRangeChartView extends ConstraintLayout {

    public final ListBinding binding;
    private ActualAndMaxValue config;

    public ProgressRangeChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.view_progress_chart, this);
        TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.actualText);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(this, R.id.maxText);
            if (textView2 != null) {
                HorizontalProgressView horizontalProgressView = (HorizontalProgressView) ViewBindings.findChildViewById(this, R.id.progressChart);
                if (horizontalProgressView != null) {
                    // ListBinding receives maxText before actualText, and setConfig reaches the
                    // two text views through the binding's titleView and selectionView fields.
                    this.binding = new ListBinding(this, textView2, textView, horizontalProgressView);
                    return;
                }
                String resourceName = getResources().getResourceName(R.id.progressChart);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            String resourceName2 = getResources().getResourceName(R.id.maxText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        String resourceName3 = getResources().getResourceName(R.id.actualText);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
    }

    public final ActualAndMaxValue getConfig() {
        return this.config;
    }

    /**
     * Passing null only clears config, and the views keep whatever they last showed.
     */
    public final void setConfig(ActualAndMaxValue actualAndMaxValue) {
        this.config = actualAndMaxValue;
        if (actualAndMaxValue != null) {
            // Max is set before actual, the optional color after them, then both labels, and
            // rebuildShapes runs last, once every value from the config is in place.
            ListBinding listBinding = this.binding;
            ((HorizontalProgressView) listBinding.pagerView).setMax(actualAndMaxValue.maxValue);
            ((HorizontalProgressView) listBinding.pagerView).setActual(actualAndMaxValue.actualValue);
            // colorRes is optional. When it is null, setColor is skipped and the bar keeps its
            // previous color.
            Integer num = actualAndMaxValue.colorRes;
            if (num != null) {
                ((HorizontalProgressView) listBinding.pagerView).setColor(num.intValue());
            }
            ((TextView) listBinding.titleView).setText(actualAndMaxValue.actualLabel);
            ((TextView) listBinding.selectionView).setText(actualAndMaxValue.maxLabel);
            ((HorizontalProgressView) listBinding.pagerView).rebuildShapes();
        }
    }
}
