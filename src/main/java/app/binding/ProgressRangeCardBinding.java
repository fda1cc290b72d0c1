package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalletec.presentation.custom.chart.ProgressRangeChartView;

import androidx.viewbinding.ViewBinding;

/**
 * View holder for a range chart card. valueLabel takes the first TextView argument and notSyncTitle
 * the second, and getRoot returns the card.
 */
public final class ProgressRangeCardBinding implements ViewBinding {

    public final CardView rootCard;

    public final ProgressRangeChartView rangeChart;

    public final TextView valueLabel;

    public final TextView notSyncTitle;

    public final Button positiveBtn;

    @Override
    public View getRoot() {
        return this.rootCard;
    }

    public ProgressRangeCardBinding(CardView card, ProgressRangeChartView rangeChart, TextView textView,
                                    TextView textView2, Button button) {
        this.rootCard = card;
        this.rangeChart = rangeChart;
        this.valueLabel = textView;
        this.notSyncTitle = textView2;
        this.positiveBtn = button;
    }
}
