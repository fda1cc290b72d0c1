/*
 * Renders a chart card for a ChartSectionModel inside an item list. createBinding looks up the
 * card's views and wraps them in ChartCardBinding. bind fills the title, sets up the category
 * spinner and draws the last category. bindChart hides all three chart views, configures the one
 * that matches the section type from a ChartCategory, and shows that category's HTML description.
 * The context field is set in bind and read by bindChart, so bindChart needs bind to have run
 * first.
 */
package com.dalletec.presentation.custom.item

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import adapter.Item
import androidx.viewbinding.ViewBinding
import chart.ChartConfig
import chart.BarChartEntry
import chart.LineChartConfig
import chart.LineChartEntry
import chart.LineChartEntryConfig
import chart.PieChartConfig
import chart.PieChartEntry
import chartdata.ChartCategory
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.model.sections.ChartSectionModel
import com.dalletec.posture.R
import com.dalletec.presentation.custom.chart.bar.BarChartView
import com.dalletec.presentation.custom.chart.line.DynamicLineChartView
import com.dalletec.presentation.custom.chart.pie.PieChartView
import app.binding.ChartCardBinding
import colors.ColorResolver

class ChartSectionItem(val section: ChartSectionModel) : Item<ViewBinding>() {

    /**
     * Set on each bind from the card. bindChart reads it for the fallback bar color, so calling
     * bindChart before any bind throws an uninitialized-property exception.
     */
    lateinit var context: Context

    /**
     * Looks up each required child in turn, and missingId is updated before every lookup, so the
     * thrown message names the first view not found. For example, if barChart and lineChart exist
     * but pieChart does not, the message carries pieChart's resource name. The root must be a
     * CardView.
     */
    override fun createBinding(view: View): ViewBinding {
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.barChart
        val barChart: BarChartView? = ViewBindings.findChildViewById(view, R.id.barChart)
        if (barChart != null) {
            missingId = R.id.lineChart
            val lineChart: DynamicLineChartView? = ViewBindings.findChildViewById(view, R.id.lineChart)
            if (lineChart != null) {
                missingId = R.id.pieChart
                val pieChart: PieChartView? = ViewBindings.findChildViewById(view, R.id.pieChart)
                if (pieChart != null) {
                    missingId = R.id.sCategories
                    val spinner: AppCompatSpinner? = ViewBindings.findChildViewById(view, R.id.sCategories)
                    if (spinner != null) {
                        missingId = R.id.tvDescription
                        val titleLabel: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvDescription)
                        if (titleLabel != null) {
                            missingId = R.id.tvTitle
                            val captionLabel: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                            if (captionLabel != null) {
                                return ChartCardBinding(view as CardView, barChart, lineChart, pieChart, spinner, titleLabel, captionLabel)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ChartCardBinding
        context = binding.card.context

        // The tvTitle view, held as captionLabel, gets the section title. The tvDescription view,
        // held as titleLabel, is filled in bindChart.
        binding.captionLabel.text = section.title
        // With a single category there is nothing to switch, so the spinner is hidden, though it
        // still gets an adapter below.
        binding.spinner.visibility =
            if (section.categories.size > 1) View.VISIBLE
            else View.GONE

        binding.spinner.adapter = ArrayAdapter(
            binding.card.context,
            android.R.layout.simple_spinner_dropdown_item,
            section.categories.map { it.name },
        )
        // Starts on the last category, which matches the chart drawn below. Categories must not be
        // empty, since last() throws NoSuchElementException on an empty list.
        binding.spinner.setSelection(section.categories.lastIndex)
        binding.spinner.onItemSelectedListener = SpinnerItemSelectedListener(this, binding)


        bindChart(binding, section.categories.last())
    }

    override fun getLayoutId(): Int = R.layout.item_chart

    fun bindChart(
        binding: ChartCardBinding,
        data: ChartCategory,
    ) {
        val views = listOf(
            binding.barChart,
            binding.pieChart,
            binding.lineChart,
        )

        // All three charts are hidden first, so a view shown for an earlier category or type does
        // not stay visible alongside the new one.
        views.forEach { view ->
            view.visibility = View.GONE
        }

        // One view is chosen and configured per type. NONE yields null, so every chart stays
        // hidden.
        val viewToDisplay = when (section.type) {
            ChartSectionModel.Type.BAR_MONTHS,
            ChartSectionModel.Type.BAR -> binding.barChart.apply {
                this.config = ChartConfig(
                    entries = data.points.map {
                        // The bar color is chosen in this order: the category's hex, then the
                        // section's hex, then colorPrimary. A hex that parseColorHex cannot read
                        // gives null and falls through to the next choice. y is converted to
                        // Float.
                        BarChartEntry(
                            x = it.x,
                            y = it.y.toFloat(),
                            // only plain bar charts show a label per bar
                            label = it.label.takeIf { section.type == ChartSectionModel.Type.BAR },
                            color = data.colorHex?.let { hex -> DensityUtils.parseColorHex(hex) }?.toInt()
                                ?: section.colorHex?.let { hex -> DensityUtils.parseColorHex(hex) }?.toInt()
                                ?: ColorResolver.Impl.resolve(context, R.color.colorPrimary),
                        )
                    },
                    true,
                )
            }

            ChartSectionModel.Type.LINE -> binding.lineChart.apply {
                this.config = LineChartConfig(
                    entries = listOf(
                        LineChartEntryConfig(
                            entries = data.points.map {
                                // x is converted to Long, and all points form a single line entry.
                                LineChartEntry(
                                    x = it.x.toLong(),
                                    y = it.y,
                                )
                            },
                        ),
                    ),
                )
            }

            ChartSectionModel.Type.PIE -> binding.pieChart.apply {
                this.config = PieChartConfig(
                    scores =
                        data.points.mapNotNull {
                            // A pie slice needs a label and a readable color. Points that lack
                            // either, or whose hex fails to parse, are dropped. The slice value
                            // comes from x, not y.
                            if (it.label == null) {
                                return@mapNotNull null
                            }

                            if (it.colorHex == null) {
                                return@mapNotNull null
                            }

                            val parsedColor = DensityUtils.parseColorHex(it.colorHex)
                                ?: return@mapNotNull null

                            PieChartEntry(
                                value = it.x,
                                label = it.label,
                                color = parsedColor.toInt(),
                            )
                        },
                )
            }

            ChartSectionModel.Type.NONE -> null
        }

        viewToDisplay?.visibility = View.VISIBLE
        // The description is parsed as HTML, using FROM_HTML_MODE_LEGACY on API 24 and later and
        // the deprecated one-argument form below that. A null description sets the text to null
        // and hides the label on the next line.
        binding.titleLabel.text =
            data.description?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(it)
                }
            }
        binding.titleLabel.visibility = if (data.description == null) View.GONE else View.VISIBLE
    }
}
