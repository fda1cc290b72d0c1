/*
 * Groups the views of a chart card: bar, line and pie charts, a spinner and two labels, with the
 * card itself as the root. Code that draws a chart reads the field for the chart it needs; the
 * binding neither shows nor hides any of them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dalletec.presentation.custom.chart.bar.BarChartView;
import com.dalletec.presentation.custom.chart.line.DynamicLineChartView;
import com.dalletec.presentation.custom.chart.pie.PieChartView;

import androidx.viewbinding.ViewBinding;

public final class ChartCardBinding implements ViewBinding
{
  public final CardView card;
  public final BarChartView barChart;
  public final DynamicLineChartView lineChart;
  public final PieChartView pieChart;
  public final AppCompatSpinner spinner;
  public final AppCompatTextView titleLabel;
  public final AppCompatTextView captionLabel;

  /**
   * The card passed first becomes the root, and the last two text views become titleLabel and
   * captionLabel in that order.
   */
  public ChartCardBinding(CardView rootView, BarChartView barChart,
  DynamicLineChartView dynamicLineChart, PieChartView pieChart, AppCompatSpinner spinner,
                           AppCompatTextView title, AppCompatTextView text)
  {
    this.card = rootView;
    this.barChart = barChart;
    this.lineChart = dynamicLineChart;
    this.pieChart = pieChart;
    this.spinner = spinner;
    this.titleLabel = title;
    this.captionLabel = text;
  }

  @Override
  public View getRoot()
  {
    return this.card;
  }
}
