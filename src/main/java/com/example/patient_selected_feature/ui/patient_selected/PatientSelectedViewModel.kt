/*
 * Backs the screen for one stored patient: loadPatient reads the active plan, the patient record
 * and that patient's photo and dynamic recordings, then publishes them through LiveData that the
 * profile getters turn into display strings. Taps on list items, the options menu and dialog
 * buttons come back as methods here, which answer by posting one-shot Event values for the view.
 * setSelectionMode switches the shared adapterMode, toolbar labels and postureItems between plain
 * viewing and checkable selection for PDF export, while onSelectionChanged keeps postureItems in
 * step. loadPatient must run before anything reads posturesLoaded.
 */
package com.example.patient_selected_feature.ui.patient_selected

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dravonor.model3d.DensityUtils
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.PatientOptionDeleteClickEvent
import com.dalletec.business.service.analytics.PatientOptionEditInfoClickEvent
import com.dalletec.business.service.analytics.PatientOptionExportPdfClickEvent
import com.dalletec.business.service.analytics.PatientSelectedCompareClickEvent
import com.dalletec.business.service.analytics.PatientSelectedPostureOpenedEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.PatientExistenceChecker
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.business.usecase.posture.CreatePostureItemUseCase
import com.dalletec.business.usecase.posture.PostureRepository
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.formatTimestamp
import com.dalletec.domain.model.Gender
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientFileModelData
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureModel2
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.views.options.OptionItem2
import com.dalletec.posture.R
import navigation.PatientNavigationArgs
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.dalletec.business.service.PreferencesService
import com.dalletec.domain.model.plans.isFree
import events.Event
import work.WorkManagerService

/**
 * Also acts as the posture list's click listener, so the adapter reports item taps and
 * checked-item changes straight into this view model.
 */
class PatientSelectedViewModel(
    application: Application,
    private val fetchLocalPatientsUseCase: PatientRepository,
    private val filesUseCase: FilesUseCase,
    private val fetchLocalPostureModelUseCase: PostureRepository,
    private val fetchLocalDynamicModelUseCase: DynamicModelRepository,
    private val deletePatientUseCase: PatientExistenceChecker,
    private val preferencesService: PreferencesService,
    private val workManagerService: WorkManagerService,
    val analyticsService: AnalyticsLogger,
    private val createPostureItemUseCase: CreatePostureItemUseCase,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase
) : BaseAndroidViewModel(application), PosturesAdapter.OnPostureClickListener {

    /**
     * Set to true only when a later loadPatient finds a patient that differs from the one already
     * shown, and never reset afterwards.
     */
    private var patientChanged: Boolean = false
    /**
     * Private mirror of whether checkable selection is on; setSelectionMode is the only writer.
     */
    private var selectionMode: Boolean = false
    val isSelectionMode: Boolean get() = selectionMode

    /**
     * Assigned only inside loadPatient, after a patient is found. Reading it before then throws.
     */
    lateinit var posturesLoaded: List<PostureModel2>
    /**
     * The working list for export: setSelectionMode(true) fills it from postureItemsData, then
     * onSelectionChanged replaces it with whatever the adapter passes.
     */
    var postureItems: List<PostureListItem.PostureItem> = emptyList()

    /**
     * Three menu entries, delete, edit and export PDF; each click does its action first and then
     * logs its own analytics event.
     */
    val options = listOf(
        OptionItem2(
            iconDrawableRes = R.drawable.ic_trash_outline,
            labelRes = R.string.common_delete,
            onClick = {
                showResourceDialog(
                    titleRes = R.string.patient_selected_delete_patient,
                    descriptionRes = R.string.patient_selected_delete_patient_content,
                    positiveButtonRes = R.string.common_yes,
                    negativeButtonRes = R.string.common_no,
                    tag = "DELETE_PATIENT_TAG"
                )
                analyticsService.logEvent(PatientOptionDeleteClickEvent.INSTANCE)
            }
        ),
        OptionItem2(
            iconDrawableRes = R.drawable.ic_edit_outline,
            labelRes = R.string.patient_selected_edit_patient_information,
            onClick = {
                patientData.value?.let { editPatientEvent.postEvent(it) }
                analyticsService.logEvent(PatientOptionEditInfoClickEvent.INSTANCE)
            }
        ),
        OptionItem2(
            iconDrawableRes = R.drawable.ic_pdf_outline,
            labelRes = R.string.patient_selected_export_pdf,
            onClick = {
                setSelectionMode(true)
                analyticsService.logEvent(PatientOptionExportPdfClickEvent.INSTANCE)
            }
        )
    )

    val patientData = MutableLiveData<Patient>()

    private val toolbarLeftRes = MutableLiveData<Int?>(null)
    private val toolbarRightRes = MutableLiveData(R.string.patient_selected_options)

    val adapterMode = MutableLiveData(PosturesAdapter.Mode.JUST_SHOW)

    /**
     * Starts from postureItems, which is still the empty list when this field is built.
     */
    val postureItemsData = MutableLiveData<List<PostureListItem.PostureItem>>(postureItems)

    val isEmptyState = MutableLiveData(false)

    val postureClickEvent = MutableLiveData<Event<PostureDataHolder>>()
    val editPatientEvent = MutableLiveData<Event<Patient>>()
    val reloadEvent = MutableLiveData<Event<PatientNavigationArgs>>()
    val dynamicClickEvent = MutableLiveData<Event<DynamicDataHolder>>()
    val patientChangedEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Starts true and is cleared only by a successful loadPatient.
     */
    val isLoading = MutableLiveData(true)
    val pdfExportEvent = MutableLiveData<Event<Patient>>()
    /**
     * Starts true, so premium-gated features stay locked until loadPatient has read the active plan.
     */
    val premiumRequired = MutableLiveData(true)
    val optionsEvent = MutableLiveData<Event<List<OptionItem2>>>()

    val noDataText: String = getAppString(R.string.common_no_data)

    /**
     * A birth date that is null or fails to format falls back to noDataText, so the view always
     * receives a string.
     */
    val dateOfBirth
        get() = patientData.map {
            it.profile.dateOfBirth?.let { dateTime ->
                try {
                    dateTime.formatTimestamp("dd/MM/yyyy")
                } catch (e: Exception) {
                    null
                }
            } ?: noDataText
        }

    val email
        get() = patientData.map { it.email ?: noDataText }

    val faceFile
        get() = patientData.map {
            filesUseCase.getDirectory(it.faceFilename)
        }

    val gender
        get() = patientData.map {
            // A null gender shows no data; any value other than male or female uses the
            // feedback_other string.
            val genderRes = when (it.profile.gender) {
                null -> R.string.common_no_data
                Gender.MALE -> R.string.common_male
                Gender.FEMALE -> R.string.common_female
                else -> R.string.feedback_other
            }
            getAppString(genderRes)
        }

    val patientName
        get() = patientData.map { it.name.split(" ")[0] }

    val phoneNumber
        get() = patientData.map { it.profile.phoneNumber ?: noDataText }

    val stature
        get() = patientData.map {
            // A missing stature becomes 0, so both null and an explicit 0 show noDataText instead
            // of a formatted height.
            val stature = it.profile.stature ?: 0f
            if (stature != 0f) {
                DensityUtils.formatStature(stature)
            } else {
                noDataText
            }
        }

    val toolbarLeftText
        get() = toolbarLeftRes.map {
            // No left action is stored as a null resource, which becomes an empty label.
            it?.let { getAppString(it) }.orEmpty()
        }

    val toolbarRightText
        get() = toolbarRightRes.map {
            getAppString(it)
        }

    fun setSelectionMode(isSelectionMode: Boolean) {
        if (isSelectionMode) {
            // The instruction dialog appears only while the preference key exists, and removing
            // the key right after means it is shown once.
            if (preferencesService.hasKey("SHOW_PDF_INSTRUCTION_KEY")) {
                showResourceDialog(
                    titleRes = R.string.common_info,
                    descriptionRes = R.string.patient_selected_select_images_pdf
                )
                preferencesService.remove("SHOW_PDF_INSTRUCTION_KEY")
            }
            adapterMode.value = PosturesAdapter.Mode.CHECKABLE
            selectionMode = true
            toolbarLeftRes.value = R.string.common_cancel
            toolbarRightRes.value = R.string.patient_selected_export
            // Seeds the export list with every current item, so postureItems holds the full list
            // until the adapter reports a checked subset.
            postureItems = postureItemsData.value.orEmpty()
        } else {
            // Clears the checked flags on the shared item objects themselves, so the next
            // selection session starts unchecked.
            postureItemsData.value?.forEach { it.selected = false }
            adapterMode.value = PosturesAdapter.Mode.JUST_SHOW
            selectionMode = false
            toolbarLeftRes.value = null
            toolbarRightRes.value = R.string.patient_selected_options
        }
    }

    fun onExportPdfClick() {
        analyticsService.logEvent(PatientSelectedCompareClickEvent.INSTANCE)
        // With no loaded patient the analytics event is still logged, but no export event is
        // posted.
        val patient = patientData.value ?: return
        pdfExportEvent.postEvent(patient)
    }

    /** The comparison experience tag starts the same comparison as the compare-postures entry. */
    fun onActionClick() = onExportPdfClick()

    override fun onSelectionChanged(posturesItem: List<PostureListItem.PostureItem>) {
        postureItems = posturesItem
    }

    override fun refresh() {
        // Reports whether a loadPatient call after the first one loaded patient data different from the
        // earlier load.
        patientChangedEvent.postEvent(patientChanged)
    }

    override fun onPostureClicked(item: PostureListItem.PostureItem) {
        viewModelScope.launch {
            analyticsService.logEvent(PatientSelectedPostureOpenedEvent.INSTANCE)
            // Only these two model types open a viewer; any other model posts nothing, although
            // the opened event was already logged.
            when (val model = item.postureItem.model) {
                is PostureModel -> {
                    postureClickEvent.postEvent(
                        PostureDataHolder(
                            model.featureId, item.postureItem.file, model
                        )
                    )
                }

                is DynamicModel -> {
                    dynamicClickEvent.postEvent(
                        DynamicDataHolder(
                            item.postureItem.file, model
                        )
                    )
                }

                else -> {

                }
            }
        }
    }

    fun loadPatient(patientId: String) {
        viewModelScope.launch {
            val plan = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams)
            // A free plan sets premiumRequired to true, and a paid plan clears it.
            premiumRequired.value = plan.isFree()
            // Captured before the reload so that a later loadPatient call can tell whether the stored
            // patient differs. The first load never sets patientChanged.
            val oldPatient = patientData.value

            // If no patient has this id, none of the steps below run, so isLoading stays true and
            // posturesLoaded stays unassigned.
            fetchLocalPatientsUseCase.getPatient(patientId)?.let { patient ->
                patientData.value = patient
                if (oldPatient != null && oldPatient != patient) {
                    patientChanged = true
                }
                // Photos and dynamic recordings are fetched in parallel
                val allPosturesCall = viewModelScope.async {
                    fetchLocalPostureModelUseCase.findPostures(patientId)
                }
                val allDynamicsCall = viewModelScope.async {
                    fetchLocalDynamicModelUseCase.findDynamicModels(patientId)
                }
                // Postures are awaited first, so photos come before dynamic recordings in the
                // list; for example, 3 photos and 2 recordings give five entries with the
                // recordings at indexes 3 and 4.
                posturesLoaded = ArrayList<PostureModel2>().apply {
                    addAll(allPosturesCall.await())
                    addAll(allDynamicsCall.await())
                }
                // A model is dropped when it is neither type or when no file is found for it;
                // continuing the example, if one recording has no file, four entries remain.
                val patientFiles = posturesLoaded.mapNotNull { postureModel ->
                    val file = when (postureModel) {
                        is PostureModel -> filesUseCase.getDirectory(postureModel.photoFilename)
                        is DynamicModel -> filesUseCase.getDirectory(postureModel.videoFilename)
                        else -> null
                    }
                    file?.let {
                        PatientFileModelData(patient, file, postureModel)
                    }
                }
                // Each built entry is wrapped in a PostureItem, and the new list replaces whatever
                // was shown before.
                postureItemsData.value = createPostureItemUseCase.execute(patientFiles)
                    .map { PostureListItem.PostureItem(it) }
                // The empty flag follows the files that were found, not the models, so models that
                // all lack files still show the empty state.
                isEmptyState.value = patientFiles.isEmpty()
                isLoading.value = false
            }
        }
    }

    fun onDialogPositiveClick(tag: String) {
        // Any other dialog tag is ignored here.
        if (tag == "DELETE_PATIENT_TAG") deletePatient()
    }

    fun deletePatient() {
        viewModelScope.launch {
            // Runs only when a patient with an id is loaded; it passes that id to checkExists,
            // cancels all work through workManagerService, shows the deleted toast and posts true
            // so the caller knows the patient data changed.
            patientData.value?.id?.let { id ->
                deletePatientUseCase.checkExists(id)
                workManagerService.cancelAll()
                postToastResourceFor(R.string.patient_selected_patient_deleted)
                patientChangedEvent.postEvent(true)
            }
        }
    }

    /**
     * The view gets this when a photo posture is tapped: the feature id, the image file and the
     * full model.
     */
    data class PostureDataHolder(
        val postureId: PostureFeatureId,
        val imageFile: File,
        val postureModel: PostureModel
    )

    /**
     * The view gets this when a dynamic recording is tapped: the video file and its model.
     */
    data class DynamicDataHolder(
        val videoFile: File,
        val dynamicModel: DynamicModel
    )
}
