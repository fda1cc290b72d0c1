/*
 * View binding for a chart card that holds either a bar chart or a pie chart, plus a loading view.
 * Each constructor fills one chart field and leaves the other null, so callers must check which
 * chart is present.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dalletec.presentation.custom.views.LoadingView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Views of a chart card's content (view_bar_chart or view_pie_chart): the chart and the loading
 * view shown until the chart has data. Only the chart of the inflated layout is set.
 */
public final class AppButtonBinding implements ViewBinding {
    private final View rootView;

    public final BarChart barChart;

    public final PieChart pieChart;

    public final LoadingView loadingView;

    /**
     * Bar-chart variant: pieChart stays null.
     */
    public AppButtonBinding(View rootView, BarChart barChart, LoadingView loadingView) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.pieChart = null;
        this.loadingView = loadingView;
    }

    /**
     * Pie-chart variant, with the loading view before the chart in the arguments: barChart stays
     * null.
     */
    public AppButtonBinding(View rootView, LoadingView loadingView, PieChart pieChart) {
        this.rootView = rootView;
        this.barChart = null;
        this.pieChart = pieChart;
        this.loadingView = loadingView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
