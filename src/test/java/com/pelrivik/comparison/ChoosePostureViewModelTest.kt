/*
 * Tests ChoosePostureViewModel as Koin builds it from a patient and a posture, either of which may
 * be null. The main looper is idled so that posted LiveData values can be read. Analytics events
 * are checked through run.events() after waiting for them, because they are logged on coroutines.
 * Read-once values are taken from each event's content.
 */
package com.pelrivik.comparison

import android.os.Looper
import com.dalletec.app.UnderApp
import com.dalletec.business.service.analytics.ChooseComparisonAfterPostureClickEvent
import com.dalletec.business.service.analytics.ChooseComparisonCompareClickEvent
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.pelrivik.comparison.ui.choose.ChoosePostureViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The comparison chooser's view model as App's Koin makes it, under App.
@RunWith(RobolectricTestRunner::class)
class ChoosePostureViewModelTest {

    @get:Rule
    val run = UnderApp()

    /**
     * The parameters go in the order patient, then posture, and the view model takes them in that
     * order.
     */
    private fun viewModel(patient: Patient?, posture: PostureModel?) =
        run.koin.get<ChoosePostureViewModel> { parametersOf(patient, posture) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aGivenPostureIsTheBeforeSideAndComparingSendsItWithItsAfterSide() {
        val patient = Patient(id = "pat-1", name = "Carla Souza")
        val posture = PostureModel(
            id = "p1", featureId = PostureFeatureId.LEFT_SIDE_VIEW, patientId = "pat-1",
            photoFilename = "p1.jpg", dateCreated = 1L, dateUpdated = 1L,
        )
        val vm = viewModel(patient, posture)
        // An observer keeps compareEnabled active, so its value is current when the test reads it.
        vm.compareEnabled.observeForever {}

        assertEquals(posture, vm.beforeModel.value)
        // The after side is a new model with the same feature id and a blank photo, not a second
        // copy of the given posture.
        val after = vm.afterModel.value!!
        assertEquals(PostureFeatureId.LEFT_SIDE_VIEW, after.featureId)
        assertTrue(after.photoFilename.isBlank())
        // Compare is enabled once both sides hold a model, even though the after side has no
        // photo.
        assertEquals(true, vm.compareEnabled.value)

        // Picking the after side asks to select a posture for this patient, with isBefore false.
        vm.onAfterClick()
        // Each click's event is logged on its own coroutine: the second click waits for the first.
        run.waitFor { run.events().size == 1 }
        vm.onCompareClick()
        idle()
        // Both the select request and the compare request are read after idle(), which delivers
        // what was posted to the main thread.
        val config = vm.selectPostureEvents.value!!.content
        assertEquals(patient, config.patient)
        assertEquals(false, config.isBefore)
        val compared = vm.compareEvents.value!!.content
        assertEquals(posture, compared.postureModelBefore)
        assertEquals(after, compared.postureModelAfter)
        run.waitFor { run.events().size == 2 }
        assertEquals(
            listOf(ChooseComparisonAfterPostureClickEvent.INSTANCE, ChooseComparisonCompareClickEvent.INSTANCE).map { it.eventName },
            run.events()
        )
        // With a patient present, the screen is never dismissed.
        assertNull(vm.dismissEvents.value)
    }

    @Test
    fun withoutAPatientTheScreenIsDismissedAndNothingOpens() {
        // Without a patient, both clicks send a dismiss instead of opening a chooser or a
        // comparison.
        val vm = viewModel(null, null)
        vm.onBeforeClick()
        vm.onCompareClick()
        idle()
        assertNotNull(vm.dismissEvents.value)
        assertNull(vm.selectPostureEvents.value)
        assertNull(vm.compareEvents.value)
        // No analytics event is logged in this case.
        assertTrue(run.events().isEmpty())
    }
}
