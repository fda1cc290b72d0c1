/*
 * Inflates each patient-list row layout without a parent, binds it the way the list adapter does,
 * then reads the views back. A full row shows the name and the given initials and hands its id to
 * the click callback. A small row derives its initial from the patient name. A header shows its
 * text on patient_header_background unless a drawable is passed. The data-binding rows call
 * executePendingBindings so bound values are applied at once rather than on the next frame.
 */
package com.dalletec.presentation.ui.patients

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.binding.PatientItemBindingImpl
import app.binding.PatientNameBindingImpl
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.Patient
import com.dalletec.posture.R
import databinding.ItemPatientSmallBinding
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rows of the patient list, bound as the list binds them.
@RunWith(RobolectricTestRunner::class)
class PatientRowsTest {

    @get:Rule
    val run = UnderApp()
    private val inflater = LayoutInflater.from(run.app)

    @Test
    fun aPatientWithoutPhotoShowsItsInitialsAndReportsItsIdWhenTapped() {
        // Inflated with a null parent, so no layout params come from a root; only text,
        // visibility, background and clicks are checked.
        val view = inflater.inflate(R.layout.item_patient, null)
        val binding = PatientItemBindingImpl(null, view)
        val clicked = mutableListOf<String>()
        val patient = Patient(id = "p7", name = "Ana Souza")
        // The model carries the initials and name already worked out, and null in the photo slot,
        // the case in which the initials view is shown.
        PatientItem(PatientItemModel(patient, "p7", "AN", "Ana Souza", null)) { clicked += it }.bind(binding, 0)
        binding.executePendingBindings()

        assertEquals("Ana Souza", view.requireViewById<TextView>(R.id.tvPatientName).text.toString())
        val initials = view.requireViewById<TextView>(R.id.tvFirstLetters)
        assertEquals("AN", initials.text.toString())
        assertEquals(View.VISIBLE, initials.visibility)
        view.requireViewById<View>(R.id.clickableArea).performClick()
        assertEquals(listOf("p7"), clicked)
    }

    @Test
    fun aOneLetterNameShowsThatLetterInTheSmallRow() {
        val view = inflater.inflate(R.layout.item_patient_small, null)
        // A one-letter lowercase name yields that letter upper-cased, so deriving initials copes
        // with names shorter than two letters.
        SmallPatientItem(Patient(id = "p1", name = "a")) {}.bind(ItemPatientSmallBinding.bind(view), 0)

        assertEquals("A", view.requireViewById<TextView>(R.id.tvFirstLetters).text.toString())
    }

    @Test
    fun aHeaderShowsItsTextOnTheDefaultBackgroundUnlessGivenOne() {
        val view = inflater.inflate(R.layout.item_patient_header, null)
        val binding = PatientNameBindingImpl(null, view)
        PatientHeaderItem(HeaderItemModel("Recent")).bind(binding, 0)
        binding.executePendingBindings()
        val header = view.requireViewById<TextView>(R.id.recentHeader)
        assertEquals("Recent", header.text.toString())
        // createdFromResId on the drawable's shadow tells which resource the background was loaded
        // from.
        assertEquals(R.drawable.patient_header_background, org.robolectric.Shadows.shadowOf(header.background).createdFromResId)

        // Rebinding the same binding with an explicit drawable replaces the default background.
        PatientHeaderItem(HeaderItemModel("A", R.drawable.ic_pdf_outline)).bind(binding, 0)
        assertEquals(R.drawable.ic_pdf_outline, org.robolectric.Shadows.shadowOf(header.background).createdFromResId)
    }
}
