/*
 * Drives PDF export for a dynamic analysis, passing the PDF types and patient id from params up to
 * the shared PdfGeneratorViewModel. onGeneratePdf picks the use case for the chosen DynamicMethod
 * and takes its result model from params.resultsModelMap. It builds that use case's parameters
 * from the branding values and the patient, then hands the outcome to success or failure. The
 * frame list is held as Compose state, and pdfTitle is derived from params each time it is read.
 */
package com.pelrivik.dynamic_model.ui.pdf

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.dynamic.DynamicMethod
import app.dynamic.Named
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import com.dalletec.business.usecase.pdf.dynamic.GenerateJumpPdfUseCase
import com.dalletec.business.usecase.pdf.dynamic.GenerateSquatPdfUseCase
import com.dalletec.business.usecase.pdf.dynamic.GenerateSteppedMarchPdfUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.formatTimestamp
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.LeapResultModel
import com.dalletec.domain.dynamic.analysis.squat.SquatResultModel
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchResultModel
import com.dalletec.domain.model.Patient
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorParams
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorViewModel
import peldebex.PeldeBexPdfParams
import peldebex.DynamicFrame
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService

class DynamicPdfGeneratorViewModel(
    userService: UserService,
    checkPdfContentUseCase: CheckPdfContentUseCase,
    fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    prefs: PreferencesService,
    patientRepository: PatientRepository,
    filesUseCase: FilesUseCase,
    analyticsService: AnalyticsLogger,
    val jumpPdfUseCase: GenerateJumpPdfUseCase,
    val steppedMarchPdfUseCase: GenerateSteppedMarchPdfUseCase,
    val squatPdfUseCase: GenerateSquatPdfUseCase,
    val params: PeldeBexPdfParams
) : PdfGeneratorViewModel(
    userService,
    checkPdfContentUseCase,
    fetchLocalActivePlanUseCase,
    prefs,
    filesUseCase,
    analyticsService,
    params.pdfTypes,
    patientRepository,
    params.patientId
) {

    /**
     * Every frame starts unchecked. The state holds an immutable list, so a change means assigning
     * a new list, and assigning one equal to the current list does not notify readers.
     */
    val frames: MutableState<List<FrameSelect>> = mutableStateOf(params.frames.map {
        FrameSelect(it, false)
    })

    /**
     * Empty when params.models is empty or its first model has no dateCreated.
     */
    override val pdfTitle: String
        get() = params.models.firstOrNull()?.dateCreated?.formatTimestamp().orEmpty()


    override suspend fun onGeneratePdf(
        date: Long?,
        method: Named,
        pdfParams: PdfGeneratorParams,
        patient: Patient
    ) {
        // A method that is not a DynamicMethod returns here without calling success or failure.
        if (method !is DynamicMethod) return
        val displayedName = pdfParams.displayedName
        val logoFile = pdfParams.userLogo
        val baseColorInt = pdfParams.baseColorInt

        // With no else branch, this when must cover every DynamicMethod, so a new method fails to
        // compile until it gets a branch here.
        val result = when (method) {
            DynamicMethod.Jump -> {
                // The cast throws when the map has no LEAP entry or holds another model type under
                // that key.
                val result =
                    params.resultsModelMap[DynamicAnalysisId.LEAP] as LeapResultModel

                val pdfParameters = GenerateJumpPdfUseCase.Params(
                    displayedName = displayedName,
                    patient = patient,
                    resultModel = result,
                    date = date,
                    userLogo = logoFile,
                    baseColorInt = baseColorInt
                )
                jumpPdfUseCase(pdfParameters)
            }
            // Running's result is a stepped-march result too, kept under its own analysis id.
            DynamicMethod.SteppedMarch, DynamicMethod.Running -> {
                val result =
                    params.resultsModelMap[method.analysisId] as SteppedMarchResultModel


                // type carries the method itself, so the use case can tell a Running report from a
                // SteppedMarch one.
                val pdfParameters = GenerateSteppedMarchPdfUseCase.Params(
                    displayedName = displayedName,
                    patient = patient,
                    resultModel = result,
                    date = date,
                    type = method,
                    userLogo = logoFile,
                    baseColorInt = baseColorInt
                )
                steppedMarchPdfUseCase(pdfParameters)
            }
            DynamicMethod.Squat -> {
                val result =
                    params.resultsModelMap[DynamicAnalysisId.SQUAT] as SquatResultModel

                val pdfParameters = GenerateSquatPdfUseCase.Params(
                    displayedName = displayedName,
                    patient = patient,
                    resultModel = result,
                    date = date,
                    userLogo = logoFile,
                    baseColorInt = baseColorInt
                )
                squatPdfUseCase(pdfParameters)
            }
        }
        // Whichever branch ran, its result is folded into success or failure.
        result.fold(::success, ::failure)
    }

    /**
     * As a data class, two entries are equal only when both frame and checked match, which decides
     * whether a replaced frame list counts as changed.
     */
    data class FrameSelect(val frame: DynamicFrame, val checked: Boolean = false)
}
