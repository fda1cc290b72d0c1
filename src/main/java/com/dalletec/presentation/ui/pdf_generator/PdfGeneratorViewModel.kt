/*
 * Drives a PDF export screen for one patient, with subclasses building the document in
 * onGeneratePdf and reporting back through success or failure. It observes the lifecycle: creation
 * loads the patient and then runs checkPdf, which lists the available previews and fills uiState,
 * while each resume refreshes the premium flag from the active plan. The sheet's callbacks arrive
 * through the PdfGeneratorListener methods and are validated in generatePdf before the subclass is
 * called. All screen data lives in the uiState flow, and one-off share or dismiss requests go out
 * through uiEvents.
 */
package com.dalletec.presentation.ui.pdf_generator

import android.app.Application
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dynamic.Named
import app.model.PreviewModel
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.domain.model.plans.PlanFeature
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.google.android.play.core.assetpacks.q0_2
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.ExportPdfGenerateClickEvent
import com.dalletec.business.service.analytics.ExportPdfGenerateCompleteEvent
import com.dalletec.business.service.analytics.ExportPdfSetUserLogoEvent
import com.dalletec.business.service.analytics.ExportPdfSharePdfClickEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.CheckPdfContentUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.getBitmapFromFileForPreview
import com.dalletec.domain.commons.extensions.parseDateDefault
import com.dalletec.domain.model.FileType
import com.dalletec.domain.model.Patient
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.posture.R
import com.dalletec.presentation.commons.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * pdfTypesList limits which previews from the content check are shown, and patientId may be null,
 * in which case the lookup runs with an empty id.
 */
abstract class PdfGeneratorViewModel(
    val userProvider: UserService,
    val pdfUseCase: CheckPdfContentUseCase,
    val activePlanUseCase: FetchLocalActivePlanUseCase,
    val preferences: PreferencesService,
    val filesUseCase: FilesUseCase,
    val analytics: AnalyticsLogger,
    val pdfTypesList: List<Named>,
    protected val patientRepository: PatientRepository,
    private val patientId: String?
) : ViewModel(),
    PdfGeneratorListener,
    DefaultLifecycleObserver {

    /**
     * Set in onCreate; generatePdf falls back to it when uiState holds no patient.
     */
    protected var selectedPatient: Patient? = null

    val uiState = MutableStateFlow(PdfGeneratorParams())

    /**
     * Created with no replay, so a share or dismiss emitted while nothing collects is not kept.
     */
    val uiEvents = MutableSharedFlow<PdfShareEvent>()

    override fun onCreate(owner: LifecycleOwner) {
        // isEnabled follows whether the lookup found a patient, and checkPdf runs only after that
        // update, in the same coroutine.
        viewModelScope.launch {
            selectedPatient = withIOContext {
                patientRepository.getById(patientId.orEmpty())
            }

            uiState.update {
                it.copy(
                    patient = selectedPatient,
                    isEnabled = selectedPatient != null
                )
            }

            checkPdf()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, so isPremium follows the current plan whenever the screen comes
        // back.
        viewModelScope.launch {
            updatePlan()
        }
    }

    override fun onFileSaved(name: String) {
        uiState.update {
            it.copy(
                name = name
            )
        }
    }

    // The sheet's generate, share and patient buttons.
    override fun onGenerationStarted() = generatePdf()

    override fun onGenerationFinished() = sharePdf()

    override fun onGenerationCancelled() = selectPatient()

    override fun onShareRequested(title: String) {
        uiState.update {
            it.copy(
                title = title
            )
        }
    }

    /**
     * Emits only when the last generation ended in PdfSuccess; in any other state the click is
     * logged but nothing is shared.
     */
    override fun sharePdf() {
        analytics.logEvent(
            ExportPdfSharePdfClickEvent
        )

        uiState.value.state.let {
            if (it is PdfGenerationState.PdfSuccess) {
                viewModelScope.launch {
                    uiEvents.emit(PdfShareEvent.SharePdf(it.pdfFile))
                }
            }
        }
    }

    override fun generatePdf() {
        viewModelScope.launch {
            // An empty name counts as missing, as does a title that q0_2.L or parseDateDefault
            // turns into null; for example a blank name with a valid title sets only nameError.
            val name = uiState.value.name.takeIf {
                it.isNotEmpty()
            }

            val date = q0_2.L(uiState.value.title, true)?.parseDateDefault()?.time

            if (name == null || date == null) {
                uiState.update {
                    it.copy(
                        nameError = if (name == null) {
                            UiText.ResourceText(R.string.error_field_required)
                        } else null,
                        dateError = if (date == null) {
                            UiText.ResourceText(R.string.error_field_required)
                        } else null
                    )
                }
                return@launch
            }

            // Logged only once both fields pass, and before the subclass check in canGenerate.
            analytics.logEvent(
                ExportPdfGenerateClickEvent.INSTANCE
            )

            if (!canGenerate(date, selectedPdfType(), uiState.value)) {
                return@launch
            }

            // A patient picked through clientSelected takes precedence over the one loaded in
            // onCreate.
            val patient = uiState.value.patient ?: selectedPatient
            if (patient == null) {
                uiState.update {
                    it.copy(
                        isEnabled = false
                    )
                }
                return@launch
            }

            // Moving the state away from PdfSuccess means sharePdf cannot share the previous file
            // while the new one is being made.
            uiState.update {
                it.copy(
                    isEnabled = true,
                    state = PdfGenerationState.Cancelled
                )
            }

            // selectedPdfType is read again here, so it follows the index held in uiState at this
            // moment.
            onGeneratePdf(
                date = date,
                pdfType = selectedPdfType(),
                params = uiState.value,
                patient = patient
            )
        }
    }

    abstract suspend fun onGeneratePdf(
        date: Long?,
        pdfType: Named,
        params: PdfGeneratorParams,
        patient: Patient
    )

    /**
     * The default lets every request through; a subclass returning false stops generation with no
     * state change and no message.
     */
    open fun canGenerate(
        date: Long?,
        pdfType: Named,
        uiState: PdfGeneratorParams,
    ): Boolean {
        return true
    }

    override fun selectPatient() {
        viewModelScope.launch {
            uiEvents.emit(PdfShareEvent.Dismiss)
        }
    }

    /**
     * Persisted so checkPdfSuccess restores it on the next check, and copied into both progress
     * and color.
     */
    override fun onProgress(progress: Int) {
        preferences.saveProgress(progress)

        uiState.update {
            it.copy(progress = progress, color = progress)
        }
    }

    /**
     * Indexes items directly, so it throws if items are empty or selectedIndex is out of range;
     * items are filled only by checkPdfSuccess.
     */
    fun selectedPdfType(): Named {
        return uiState.value.items[uiState.value.selectedIndex].preview.pdfType
    }

    /**
     * isPremium becomes true only when the plan's features include PlanFeature.Pdf.
     */
    private suspend fun updatePlan() {
        val activePlan = activePlanUseCase.execute(UseCaseV1.NoParams)
        val containsFeature = activePlan.planConfigFor().features.contains(
            PlanFeature.Pdf
        )
        uiState.update {
            it.copy(isPremium = containsFeature)
        }
    }

    /**
     * Whatever is returned is appended after the filtered previews.
     */
    open fun extraItems(
        items: List<PdfGeneratorItem>
    ): List<PdfGeneratorItem> {
        return emptyList()
    }

    abstract val pdfTitle: String

    /**
     * Sets Loading at once, then runs the content check in a new coroutine, so this returns before
     * the check finishes.
     */
    suspend fun checkPdf() {
        uiState.update {
            it.copy(
                state = PdfGenerationState.Loading
            )
        }

        viewModelScope.launch {
            val useCaseParams = CheckPdfContentUseCase.Params(
                pdfTypes = pdfTypesList
            )
            pdfUseCase
                .execute(useCaseParams).fold(
                    ::checkPdfSuccess,
                    ::checkPdfFailure
                )
        }
    }

    private fun checkPdfSuccess(items: List<PreviewModel>) {
        viewModelScope.launch {
            val user = userProvider.getCurrentUser()
            val name = user?.name.orEmpty()

            val progress = preferences.getProgress()

            // The plan config is kept for enabling each type below; updatePlan is awaited first so
            // the isPremium check for the logo sees the current plan.
            val isPremium = activePlanUseCase.execute(UseCaseV1.NoParams).planConfigFor()
            updatePlan()

            val context = GlobalContext.get().get<Application>()

            // The user's logo is only shown to premium users; otherwise the app logo is used
            val bitmap = preferences.getLogoPath().let {
                // A stored path counts only if the file still exists, otherwise the app logo is
                // used; if neither yields a bitmap the coroutine ends without filling uiState.
                if (it != null && File(it).exists() && uiState.value.isPremium) {
                    getBitmapFromFileForPreview(context, File(it))
                } else {
                    null
                }
            } ?: ContextCompat.getDrawable(context, R.drawable.ic_img_app_logo_pdf)?.toBitmap()
            ?: return@launch

            val list = mutableListOf<PdfGeneratorItem>()
            items.forEach {
                // Previews whose pdfType is not in pdfTypesList are dropped; the rest are enabled
                // only if the plan's pdfTypes contain that type.
                val pdfType = pdfTypesList.firstNotNullOfOrNull { pdf ->
                    if (pdf == it.pdfType) pdf else null
                }

                val item = if (pdfType != null) {
                    PdfGeneratorItem(
                        preview = it,
                        isModelEnabled = isPremium.pdfTypes.contains(pdfType)
                    )
                } else {
                    null
                }

                if (item != null) {
                    list.add(item)
                }
            }

            // extraItems receives the list holding the filtered previews before its own items are
            // added to the end of it.
            val appended = list.toMutableList().apply {
                addAll(extraItems(this))
            }

            // Name and title are reset to the user's name and pdfTitle each time the check
            // succeeds, replacing anything typed earlier.
            uiState.update {
                it.copy(
                    name = name,
                    title = pdfTitle,
                    logo = bitmap,
                    items = appended,
                    progress = progress,
                    state = PdfGenerationState.Idle
                )
            }
        }
    }

    /**
     * Open, and failure routes here too, so an override also covers generation errors.
     */
    open fun checkPdfFailure(throwable: Throwable) {
        uiState.update {
            it.copy(
                state = PdfGenerationState.Failure(throwable)
            )
        }
    }

    /**
     * Storing PdfSuccess is what lets sharePdf emit this file afterwards; the analytics bundle
     * records the type at the current selectedIndex.
     */
    open fun openPdf(file: File) {
        uiState.update {
            it.copy(
                state = PdfGenerationState.PdfSuccess(
                    file
                )
            )
        }

        analytics.logEvent(
            ExportPdfGenerateCompleteEvent.INSTANCE,
            bundleOf(
                "PDF_TYPE" to selectedPdfType()
            )
        )
    }

    // The outcome of a subclass's generation.
    fun success(file: File) = openPdf(file)

    fun failure(throwable: Throwable) = checkPdfFailure(throwable)

    /**
     * Enables generation for the chosen patient, which generatePdf prefers over the one loaded at
     * creation.
     */
    fun clientSelected(patient: Patient) {
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    patient = patient,
                    isEnabled = true
                )
            }
        }
    }

    fun setUserLogo(
        uri: Uri
    ) {
        viewModelScope.launch {
            // If copying the uri yields no file, nothing is logged or saved.
            val file = filesUseCase.copyUriToFile(uri, FileType.JPEG) ?: return@launch

            analytics.logEvent(
                ExportPdfSetUserLogoEvent.INSTANCE
            )

            // checkPdfSuccess reads this path on later checks and shows it only for premium users,
            // while here the new logo is applied at once.
            preferences.saveLogoPath(file.absolutePath)

            val context = GlobalContext.get().get<Application>()

            val bitmap = context.getBitmapFromFile(file)

            uiState.update {
                it.copy(
                    logo = bitmap
                )
            }
        }
    }
}
