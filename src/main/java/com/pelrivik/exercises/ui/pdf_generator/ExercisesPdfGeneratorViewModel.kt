/*
 * Drives PDF generation for a set of exercises on top of the shared PDF generator view model. The
 * base class is given the single simple-exercises report type and no patient id. The patient name
 * lives in its own state flow, separate from the base class's parameters. canGenerate validates
 * that name, and the generate step builds a one-off Patient from it. The exercise report use case
 * produces the report, and its result goes to success or failure.
 */
package com.pelrivik.exercises.ui.pdf_generator

import androidx.lifecycle.viewModelScope
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.formatTimestampDefault
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Patient
import com.dalletec.posture.R
import com.dalletec.presentation.commons.UiText
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorParams
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorViewModel
import app.dynamic.ExerciseType
import app.dynamic.Named
import reports.GenerateExerciseReportUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExercisesPdfGeneratorViewModel(
  userService: UserService,
  checkPdfContentUseCase: CheckPdfContentUseCase,
  fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
  prefs: PreferencesService,
  filesUseCase: FilesUseCase,
  analyticsService: AnalyticsLogger,
  private val generateBririRaUseCase: GenerateExerciseReportUseCase,
  patientRepository: PatientRepository,
  private val exercises: List<ExerciseModel>,
) : PdfGeneratorViewModel(
  userProvider = userService,
  pdfUseCase = checkPdfContentUseCase,
  activePlanUseCase = fetchLocalActivePlanUseCase,
  preferences = prefs,
  filesUseCase = filesUseCase,
  analytics = analyticsService,
  pdfTypesList = listOf(ExerciseType.ExercisesSimple),
  patientRepository = patientRepository,
  patientId = null,
) {
  /**
   * Starts with an empty name, so canGenerate fails until the user types one.
   */
  val uiState2 = MutableStateFlow(
    ExercisesPdfGeneratorUiState(
      patientName = "",
    )
  )

  override fun canGenerate(docDate: Long?, pdfType: Named, uiState: PdfGeneratorParams): Boolean {
    // Only emptiness is checked. The error is set or cleared on every call, so the field reflects
    // the latest attempt.
    val isValid = uiState2.value.patientName.isNotEmpty()
    uiState2.update {
      it.copy(
        patientNameError = if (isValid) null else UiText.ResourceText(R.string.error_field_required)
      )
    }
    return isValid
  }

  /**
   * The title is the current time in the default timestamp format, so it differs on each read.
   */
  override val pdfTitle: String get() {
    return getNowMillis().formatTimestampDefault()
  }


  override suspend fun onGeneratePdf(
    docDate: Long?,
    pdfType: Named,
    uiState: PdfGeneratorParams,
    patient: Patient,
  ) {
    viewModelScope.launch {
      val params = GenerateExerciseReportUseCase.Params(
        name = uiState.displayedName,
        patient = Patient(name = uiState2.value.patientName),
        creationDate = docDate,
        userLogo = uiState.userLogo,
        baseColorInt = uiState.baseColorInt,
        includeImage = uiState.includeImages,
        includeNotes = uiState.includeNotes,
        exercises = exercises,
      )
      generateBririRaUseCase(params).fold(
        onSuccess = ::success,
        onFailure = ::failure
      )
    }
  }
}
