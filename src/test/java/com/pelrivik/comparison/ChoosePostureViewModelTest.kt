package com.pelrivik.comparison

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.ChooseComparisonAfterPostureClickEvent
import com.dalletec.business.service.analytics.ChooseComparisonCompareClickEvent
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.pelrivik.comparison.ui.choose.ChoosePostureViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uniqueid.GenerateUniqueIdUseCaseImpl

// The test doesn't start App: a plain Application hosts the view model.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChoosePostureViewModelTest {

    private class Analytics : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent
        }
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private val analytics = Analytics()

    // A posture without a container size asks Koin for the screen size.
    @Before
    fun start() {
        startKoin { }
    }

    @After
    fun stop() = stopKoin()

    private fun viewModel(patient: Patient?, posture: PostureModel?): ChoosePostureViewModel {
        val context = RuntimeEnvironment.getApplication()
        val files = FilesUseCaseImpl(context, GenerateUniqueIdUseCaseImpl(), PreferencesServiceImpl(context))
        return ChoosePostureViewModel(context, patient, posture, files, analytics)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aGivenPostureIsTheBeforeSideAndComparingSendsItWithItsAfterSide() {
        val patient = Patient(id = "pat-1", name = "Carla Souza")
        val posture = PostureModel(
            id = "p1", featureId = PostureFeatureId.LEFT_SIDE_VIEW, patientId = "pat-1",
            photoFilename = "p1.jpg", dateCreated = 1L, dateUpdated = 1L,
        )
        val vm = viewModel(patient, posture)
        vm.compareEnabled.observeForever {}

        assertEquals(posture, vm.beforeModel.value)
        val after = vm.afterModel.value!!
        assertEquals(PostureFeatureId.LEFT_SIDE_VIEW, after.featureId)
        assertTrue(after.photoFilename.isBlank())
        assertEquals(true, vm.compareEnabled.value)

        vm.onAfterClick()
        vm.onCompareClick()
        idle()
        val config = vm.selectPostureEvents.value!!.content
        assertEquals(patient, config.patient)
        assertEquals(false, config.isBefore)
        val compared = vm.compareEvents.value!!.content
        assertEquals(posture, compared.postureModelBefore)
        assertEquals(after, compared.postureModelAfter)
        assertEquals(
            listOf(ChooseComparisonAfterPostureClickEvent.INSTANCE, ChooseComparisonCompareClickEvent.INSTANCE),
            analytics.events
        )
        assertNull(vm.dismissEvents.value)
    }

    @Test
    fun withoutAPatientTheScreenIsDismissedAndNothingOpens() {
        val vm = viewModel(null, null)
        vm.onBeforeClick()
        vm.onCompareClick()
        idle()
        assertNotNull(vm.dismissEvents.value)
        assertNull(vm.selectPostureEvents.value)
        assertNull(vm.compareEvents.value)
        assertTrue(analytics.events.isEmpty())
    }
}
