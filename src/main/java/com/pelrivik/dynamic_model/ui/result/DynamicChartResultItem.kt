/*
 * Shows one chart result as a list item. createBinding finds the chart, share icon, video button
 * and title in item_dynamic_chart_result, and bind fills them from dynamicResult. The share icon
 * gets a MultiActionClickListener that turns the first chart line into CSV text and passes it to
 * onShare. The video button is shown only when showSeeInTheVideo is true, and its click goes to a
 * ViewClickListener built from this item.
 */
package com.pelrivik.dynamic_model.ui.result

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import adapter.Item
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.chart.line.DynamicLineChartView
import com.dalletec.presentation.custom.views.AppButton
import chart.ChartData
import app.ui.bindings.ChartItemBinding

class DynamicChartResultItem(
  val dynamicResult: ChartData,
  val onResultClick: (ChartData) -> Unit,
  val onShare: (String) -> Unit
) : Item<ChartItemBinding>() {
  /**
   * Getter alias that always returns dynamicResult; onItemClick below does the same for
   * onResultClick.
   */
  val item: ChartData get() = dynamicResult
  val onItemClick: (ChartData) -> Unit get() = onResultClick

  override fun createBinding(view: View): ChartItemBinding {
    // Each lookup records its id so the error names the first missing view
    var id = R.id.cvChart
    val chartView = ViewBindings.findChildViewById<DynamicLineChartView>(view, R.id.cvChart)
    if (chartView != null) {
      id = R.id.ivShare
      val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivShare)
      if (imageView != null) {
        id = R.id.seeInTheVideo
        val button = ViewBindings.findChildViewById<AppButton>(view, R.id.seeInTheVideo)
        if (button != null) {
          id = R.id.tvTitle
          val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
          if (textView != null) {
            // The root is cast to ConstraintLayout, so a layout with any other root type throws
            // ClassCastException here.
            return ChartItemBinding(view as ConstraintLayout, chartView, imageView, button, textView)
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Both listeners are set again on every bind, so a recycled view never keeps the previous item's
   * callbacks.
   */
  override fun bind(viewBinding: ChartItemBinding, position: Int) = viewBinding.let { bn ->
    bn.textView.text =  dynamicResult.title
    bn.chartView.config = dynamicResult.chartConfig
    bn.chartView.extraComponents = dynamicResult.extraComponents
    bn.imageView.setOnClickListener(
      MultiActionClickListener(
        this@DynamicChartResultItem,
        bn
      )
    )
    bn.button.setVisible(dynamicResult.showSeeInTheVideo)
    bn.button.setOnClickListener(ViewClickListener(this@DynamicChartResultItem))
  }

  override fun getLayoutId() = R.layout.item_dynamic_chart_result
}
