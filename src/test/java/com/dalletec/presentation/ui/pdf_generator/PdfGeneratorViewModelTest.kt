/*
 * Checks that the PDF export base validates its inputs, generates and shares, using a subclass
 * that records each onGeneratePdf call and answers it with a fixed cache file. The subclass puts
 * one SimplePdfModel item into uiState and, from its init, collects uiEvents into a list so that
 * share events can be checked later. Each test calls the sheet's callbacks in the order a user
 * would (client, name, date, start, finish), idling the main looper between steps. It then reads
 * the validation errors, the recorded arguments, the generation state and the analytics event
 * names.
 */
package com.dalletec.presentation.ui.pdf_generator

import app.dynamic.Named
import app.dynamic.PdfModel
import app.model.PreviewModel
import com.dalletec.app.UnderApp
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import com.dalletec.domain.model.Patient
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

// The base of every PDF export screen, through a subclass that generates as the feature ones do,
// on App's services under App.
@RunWith(RobolectricTestRunner::class)
class PdfGeneratorViewModelTest {

    @get:Rule
    val run = UnderApp()

    /**
     * One recorded onGeneratePdf call, kept so the tests can check the date, type, displayed name
     * and patient that the base passed down.
     */
    private class Generated(val date: Long?, val type: Named, val name: String, val patient: Patient)

    /**
     * Inner so the constructor arguments can reach run's Koin. Every dependency comes from Koin
     * except CheckPdfContentUseCase and the model list, which are both built over SimplePdfModel
     * alone.
     */
    private inner class ReportViewModel : PdfGeneratorViewModel(
        run.koin.get(),
        CheckPdfContentUseCase(run.koin.get(), listOf(PdfModel.SimplePdfModel)),
        run.koin.get(),
        run.koin.get(),
        run.koin.get(),
        run.koin.get(),
        listOf(PdfModel.SimplePdfModel),
        run.koin.get(),
        null,
    ) {
        // Filled by onGeneratePdf; it stays empty whenever validation stops generation.
        val generated = mutableListOf<Generated>()
        // Filled by the collector started in init, in emission order.
        val shared = mutableListOf<PdfShareEvent>()
        val file = File(run.app.cacheDir, "report.pdf")

        override val pdfTitle = "01/02/2024"

        val state get() = uiState.value

        init {
            // Puts a single SimplePdfModel item into the state, the type the first test expects
            // onGeneratePdf to receive.
            uiState.update {
                it.copy(items = listOf(PdfGeneratorItem(PreviewModel(PdfModel.SimplePdfModel, "pdf", "img"), true)))
            }
            // The collector is launched in viewModelScope before any test step, so every event
            // emitted later is captured once the looper is idled.
            viewModelScope.launch { uiEvents.collect { shared += it } }
        }

        // Records the arguments and then reports success with the cache file, which the first test
        // sees as PdfSuccess(file) and later as the shared file.
        override suspend fun onGeneratePdf(date: Long?, pdfType: Named, params: PdfGeneratorParams, patient: Patient) {
            generated += Generated(date, pdfType, params.displayedName, patient)
            success(file)
        }
    }

    @Test
    fun aReportNeedsTheEvaluatorAndAFullDateThenItIsGeneratedAndShared() {
        val viewModel = ReportViewModel()
        viewModel.clientSelected(Patient(name = "Carla Souza"))
        // The sheet's callbacks: the date field holds only its digits.
        viewModel.onShareRequested("0102")
        viewModel.onGenerationStarted()
        run.idle()
        assertNotNull(viewModel.state.nameError)
        assertNotNull(viewModel.state.dateError)
        assertTrue(viewModel.generated.isEmpty())

        viewModel.onFileSaved("Dr. Ana")
        // The eight digits 01022024 must reach onGeneratePdf as the millis of 01/02/2024 parsed as
        // dd/MM/yyyy in the default locale.
        viewModel.onShareRequested("01022024")
        viewModel.onGenerationStarted()
        run.idle()
        val generated = viewModel.generated.single()
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse("01/02/2024")!!.time, generated.date)
        assertEquals(PdfModel.SimplePdfModel, generated.type)
        assertEquals("Dr. Ana", generated.name)
        assertEquals("Carla Souza", generated.patient.name)
        assertEquals(PdfGenerationState.PdfSuccess(viewModel.file), viewModel.state.state)
        // The analytics service logs off the main thread, in no fixed order.
        run.waitFor { run.events().size == 2 }
        assertEquals(setOf("ExportPdfGenerateClick", "ExportPdfGenerateComplete"), run.events().toSet())

        // After a successful generation, finishing emits one SharePdf with that same file and logs
        // a third analytics event.
        viewModel.onGenerationFinished()
        run.idle()
        assertEquals(listOf(PdfShareEvent.SharePdf(viewModel.file)), viewModel.shared)
        run.waitFor { run.events().size == 3 }
        assertEquals("ExportPdfSharePdfClick", run.events().last())
    }

    @Test
    fun withoutAPatientNothingIsGeneratedAndTheButtonIsDisabled() {
        val viewModel = ReportViewModel()
        viewModel.onFileSaved("Dr. Ana")
        // Here the date is given with its slashes, which leaves the missing patient as the only
        // thing lacking.
        viewModel.onShareRequested("01/02/2024")
        viewModel.onGenerationStarted()
        run.idle()
        assertTrue(viewModel.generated.isEmpty())
        // With no client selected the button state is disabled and onGeneratePdf is never called.
        assertEquals(false, viewModel.state.isEnabled)
        // Sharing before any report shares nothing.
        viewModel.onGenerationFinished()
        run.idle()
        assertTrue(viewModel.shared.isEmpty())
    }
}
