/*
 * View binding for a chart item that holds the root ConstraintLayout, the line chart, an image, a
 * button and a text view. The constructor only stores these references, and getRoot returns the
 * root layout.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalletec.presentation.custom.chart.line.DynamicLineChartView;
import com.dalletec.presentation.custom.views.AppButton;

import androidx.viewbinding.ViewBinding;

public final class ChartItemBinding implements ViewBinding {

    public final DynamicLineChartView chartView;

    public final AppCompatImageView imageView;

    public final ConstraintLayout rootView;

    public final AppButton button;

    public final TextView textView;

    /**
     * Arguments are positional: the root first, then chart, image, button and text.
     */
    public ChartItemBinding(ConstraintLayout constraintLayout, DynamicLineChartView dynamicLineChartView, AppCompatImageView appCompatImageView, AppButton appButton, TextView textView) {
        this.rootView = constraintLayout;
        this.chartView = dynamicLineChartView;
        this.imageView = appCompatImageView;
        this.button = appButton;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
