/*
 * Shows the highlighted entry's Y value as a rounded whole number inside a marker inflated from a
 * layout.
 */
package com.dalletec.presentation.custom.chart.line

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.dalletec.posture.R

@SuppressLint("ViewConstructor")
class ValueMarkerView(context: Context) : MarkerView(context, R.layout.view_chart_marker) {

    private val valueText: TextView = requireViewById(R.id.tvValue)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // A null entry throws here. A value of 72.6 is displayed as 73.
        valueText.text = String.format(
            "%.0f",
            e!!.y
        )
        // The base call measures and lays out the marker, so it must come after the text update.
        super.refreshContent(e, highlight)
    }

}
