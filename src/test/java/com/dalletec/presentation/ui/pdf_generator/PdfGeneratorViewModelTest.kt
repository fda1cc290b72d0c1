package com.dalletec.presentation.ui.pdf_generator

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.dynamic.Named
import app.dynamic.PdfModel
import app.model.PreviewModel
import app.pdf.api.PdfApi
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.Patient
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale

// The base of every PDF export screen, through a subclass that generates as the feature ones do.
// The test doesn't start App: a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfGeneratorViewModelTest {

    // Collaborators that generation never reaches.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private val events = mutableListOf<String>()

    private val analytics = object : AnalyticsLogger {
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent.eventName
        }

        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private class Generated(val date: Long?, val type: Named, val name: String, val patient: Patient)

    private inner class ReportViewModel : PdfGeneratorViewModel(
        unused<UserService>(),
        CheckPdfContentUseCase(unused<PdfApi>(), listOf(PdfModel.SimplePdfModel)),
        FetchLocalActivePlanUseCase(unused<SubscriptionRepository>()),
        PreferencesServiceImpl(RuntimeEnvironment.getApplication()),
        unused<FilesUseCase>(),
        analytics,
        listOf(PdfModel.SimplePdfModel),
        unused<PatientRepository>(),
        null,
    ) {
        val generated = mutableListOf<Generated>()
        val shared = mutableListOf<PdfShareEvent>()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "report.pdf")

        override val pdfTitle = "01/02/2024"

        val state get() = uiState.value

        init {
            uiState.update {
                it.copy(items = listOf(PdfGeneratorItem(PreviewModel(PdfModel.SimplePdfModel, "pdf", "img"), true)))
            }
            viewModelScope.launch { uiEvents.collect { shared += it } }
        }

        override suspend fun onGeneratePdf(date: Long?, pdfType: Named, params: PdfGeneratorParams, patient: Patient) {
            generated += Generated(date, pdfType, params.displayedName, patient)
            success(file)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aReportNeedsTheEvaluatorAndAFullDateThenItIsGeneratedAndShared() {
        val viewModel = ReportViewModel()
        viewModel.clientSelected(Patient(name = "Carla Souza"))
        // The sheet's callbacks: the date field holds only its digits.
        viewModel.onShareRequested("0102")
        viewModel.onGenerationStarted()
        idle()
        assertNotNull(viewModel.state.nameError)
        assertNotNull(viewModel.state.dateError)
        assertTrue(viewModel.generated.isEmpty())

        viewModel.onFileSaved("Dr. Ana")
        viewModel.onShareRequested("01022024")
        viewModel.onGenerationStarted()
        idle()
        val generated = viewModel.generated.single()
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse("01/02/2024")!!.time, generated.date)
        assertEquals(PdfModel.SimplePdfModel, generated.type)
        assertEquals("Dr. Ana", generated.name)
        assertEquals("Carla Souza", generated.patient.name)
        assertEquals(PdfGenerationState.PdfSuccess(viewModel.file), viewModel.state.state)

        viewModel.onGenerationFinished()
        idle()
        assertEquals(listOf(PdfShareEvent.SharePdf(viewModel.file)), viewModel.shared)
        assertEquals(listOf("ExportPdfGenerateClick", "ExportPdfGenerateComplete", "ExportPdfSharePdfClick"), events)
    }

    @Test
    fun withoutAPatientNothingIsGeneratedAndTheButtonIsDisabled() {
        val viewModel = ReportViewModel()
        viewModel.onFileSaved("Dr. Ana")
        viewModel.onShareRequested("01/02/2024")
        viewModel.onGenerationStarted()
        idle()
        assertTrue(viewModel.generated.isEmpty())
        assertEquals(false, viewModel.state.isEnabled)
        // Sharing before any report shares nothing.
        viewModel.onGenerationFinished()
        idle()
        assertTrue(viewModel.shared.isEmpty())
    }
}
