/*
 * Binds a ChartSectionItem to its inflated ChartCardBinding the way an adapter does at position 0.
 * It checks which chart and controls are shown for the section's type and category count. It also
 * checks that the spinner listener switches the displayed category's description.
 */
package com.dalletec.presentation.custom.item

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.ChartCardBinding
import chartdata.ChartCategory
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.sections.ChartSectionModel
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The home chart card, bound as the home list binds it.
@RunWith(RobolectricTestRunner::class)
class ChartSectionItemTest {

    @get:Rule
    val run = UnderApp()
    /**
     * A themed inflater so the chart card's layout resolves theme attributes.
     */
    private val inflater =
        LayoutInflater.from(ContextThemeWrapper(run.app, R.style.AppTheme))

    /**
     * The second point has null label and colour, so binding must cope with missing values.
     */
    private fun category(name: String, description: String?) = ChartCategory(
        name,
        listOf(ChartCategory.Point(1f, 3f, "Jan", "#FF0000"), ChartCategory.Point(2f, 5f, null, null)),
        description,
        null,
    )

    private fun bound(section: ChartSectionModel): Pair<ChartSectionItem, ChartCardBinding> {
        val item = ChartSectionItem(section)
        // The layout id comes from the item, and createBinding casts to the card binding this
        // section uses.
        val binding = item.createBinding(inflater.inflate(item.getLayoutId(), null)) as ChartCardBinding
        item.bind(binding, 0)
        return item to binding
    }

    @Test
    fun aBarSectionShowsItsLastCategoryAndTheSpinnerSwitchesCategory() {
        val section = ChartSectionModel(
            "Postures", listOf(category("Week", "<b>week</b>"), category("Month", "month")),
            ChartSectionModel.Type.BAR, null,
        )
        val (item, binding) = bound(section)

        assertEquals("Postures", binding.captionLabel.text.toString())
        assertEquals(View.VISIBLE, binding.spinner.visibility)
        assertEquals(View.VISIBLE, binding.barChart.visibility)
        assertEquals(View.GONE, binding.pieChart.visibility)
        assertEquals(View.GONE, binding.lineChart.visibility)
        // The last category ("Month") is shown first, not the first one.
        assertEquals("month", binding.titleLabel.text.toString())

        // Selecting position 0 switches to the first category. Its description "<b>week</b>" is
        // displayed as "week", so the markup is rendered rather than shown.
        SpinnerItemSelectedListener(item, binding).onItemSelected(null, null, 0, 0)
        assertEquals("week", binding.titleLabel.text.toString())
    }

    @Test
    fun aSingleCategoryPieSectionHidesTheSpinnerAndAMissingDescription() {
        val (_, binding) = bound(
            ChartSectionModel("Risks", listOf(category("All", null)), ChartSectionModel.Type.PIE, null)
        )

        // With a single category there is nothing to switch, so the spinner is hidden.
        assertEquals(View.GONE, binding.spinner.visibility)
        assertEquals(View.VISIBLE, binding.pieChart.visibility)
        assertEquals(View.GONE, binding.barChart.visibility)
        // A null description hides the title label instead of leaving it empty.
        assertEquals(View.GONE, binding.titleLabel.visibility)
    }
}
