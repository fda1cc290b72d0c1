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
  public final CardView root;
  public final BarChartView barChart;
  public final DynamicLineChartView dynamicLineChart;
  public final PieChartView pieChart;
  public final AppCompatSpinner spinner;
  public final AppCompatTextView title;
  public final AppCompatTextView text;

  /**
   * The three charts, spinner, title and text are all kept. title and text share a type, so
   * swapping them compiles without error.
   */
  public ChartCardBinding(CardView rootView, BarChartView barChart,
  DynamicLineChartView dynamicLineChart, PieChartView pieChart, AppCompatSpinner spinner,
                           AppCompatTextView title, AppCompatTextView text)
  {
    this.root = rootView;
    this.barChart = barChart;
    this.dynamicLineChart = dynamicLineChart;
    this.pieChart = pieChart;
    this.spinner = spinner;
    this.title = title;
    this.text = text;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
