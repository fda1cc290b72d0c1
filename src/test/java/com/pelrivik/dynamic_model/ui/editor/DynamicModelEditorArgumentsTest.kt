/*
 * Checks the editor's intent arguments and a bar chart view under App. newArguments builds the
 * Bundle that DynamicModelEditorActivityArgs.fromBundle reads back, where the video is required
 * and the saved model is optional. BarChartView's config decides the labels and range of its x
 * axis.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.os.Bundle
import chart.BarChartEntry
import chart.ChartConfig
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture.R
import com.dalletec.presentation.custom.chart.bar.BarChartView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicModelEditorArgumentsTest {

    @get:Rule
    val run = UnderApp()

    /**
     * A saved model with no marked positions; its fields only need to survive the trip through a
     * parcel.
     */
    private val model = DynamicModel(
        id = "d1", patientId = "patient", containerSize = SizeF(720f, 1280f), videoFilename = "d1.mp4",
        displayName = "jump", maxRulerProgress = 30, dateCreated = 1, dateUpdated = 2,
        positionDataModelList = emptyList(),
    )

    @Test
    fun editorArgumentsCarryTheVideoAndTheSavedModel() {
        val video = File("/tmp/d1.mp4")
        // Through a parcel, as an intent's extras travel to the activity.
        val extras = Bundle(DynamicModelEditorActivity.newArguments(video, model))
        // The Bundle is written to a Parcel and read back from position 0, so the model has to be
        // parcelable to come back equal.
        val parcel = android.os.Parcel.obtain()
        extras.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Bundle.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        val args = DynamicModelEditorActivityArgs.fromBundle(read)
        assertEquals(video, args.recordedVideoFile)
        assertEquals(model, args.dynamicModel)
        assertNull(DynamicModelEditorActivityArgs.fromBundle(DynamicModelEditorActivity.newArguments(video, null)).dynamicModel)
    }

    @Test(expected = IllegalArgumentException::class)
    fun editorWithoutAVideoIsRefused() {
        DynamicModelEditorActivityArgs.fromBundle(DynamicModelEditorActivity.newArguments(null, model))
    }

    @Test
    fun barChartLabelsItsBarsUnlessItIsMonthly() {
        val context = run.app
        val view = BarChartView(context, null)
        val axis = view.requireViewById<BarChart>(R.id.barChart).xAxis

        view.config = ChartConfig(listOf(BarChartEntry(1f, 5f, "Mon", 0), BarChartEntry(2f, 8f, "Tue", 0)))
        // The labels come from the entries' x values: x 2 is Tue, while x 3 has no entry and gets
        // an empty label.
        assertEquals("Tue", axis.valueFormatter.getAxisLabel(2f, axis))
        assertEquals("", axis.valueFormatter.getAxisLabel(3f, axis))

        view.config = ChartConfig(listOf(BarChartEntry(3f, 5f, "Mon", 0)), monthly = true)
        // With monthly set, a single entry at x 3 gives an axis maximum of 13, and the formatter
        // returns an empty label even when asked with a fresh XAxis.
        assertEquals(13f, axis.axisMaximum)
        assertEquals("", axis.valueFormatter.getAxisLabel(0f, XAxis()))
    }
}
