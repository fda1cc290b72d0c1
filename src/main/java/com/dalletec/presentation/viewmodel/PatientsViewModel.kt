/*
 * Loads stored patients and recent patients, filters them by the search query and merges them into
 * one list for the patients screen, with a count measured against the active plan's patient limit.
 * The plan type is fetched once at construction and awaited whenever the count or the new-patient
 * button needs the limit. A sync status flow drives the rest: file-download progress feeds the
 * sync banner, first-sync progress sets loading, and a started verify sync reloads patients.
 * Patients are also reloaded on each onResume, which runs only while this view model is registered
 * as a lifecycle observer.
 */
package com.dalletec.presentation.viewmodel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.NewPatientClickEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.business.usecase.posture.FetchLocalRecentPatientsUseCase
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.SyncStatus
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.login_feature.normalizeForSearch
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.asLiveDataWithEach
import com.dalletec.presentation.commons.extensions.filter
import com.dalletec.presentation.commons.extensions.getAppColor
import com.dalletec.presentation.commons.extensions.getAppStringWithArgs
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.usecase.PatientUseCase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import events.Event
import com.dalletec.domain.model.plans.planConfigFor
import java.util.Locale

/**
 * fetchLocalPatientsUseCase is used only through getAllPatients.
 */
class PatientsViewModel constructor(
    application: Application,
    private val fetchLocalPatientsUseCase: PatientRepository,
    private val fetchLocalRecentPatientsUseCase: FetchLocalRecentPatientsUseCase,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    private val clientsListUseCase: PatientUseCase,
    private val analyticsService: AnalyticsLogger,
    dataSyncStateFlow: StateFlow<SyncStatus>
) : BaseAndroidViewModel(application), DefaultLifecycleObserver {

    /**
     * Set in updateList from the filtered list, so during a search it counts only matching
     * patients, and the new-patient limit check uses that value.
     */
    var patientCount: Int = 0
    /**
     * Holds the last loaded, unfiltered recent patients; fetchPatients replaces this only when
     * isListChanged reports a change.
     */
    private var recentPatients: List<Patient> = listOf()
    var patients: List<Patient> = listOf()
        private set
    /**
     * Started eagerly in viewModelScope; each await suspends until the plan is known and then
     * returns the same result.
     */
    private val purchaseType: Deferred<PlanType> = viewModelScope.async {
        fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams)
    }

    @VisibleForTesting
    internal val searchQuery: MutableLiveData<String> = MutableLiveData("")

    val textColor: MutableLiveData<Int> = MutableLiveData(getAppColor(R.color.textContent))

    @VisibleForTesting
    internal val patientsCountText: MutableLiveData<String> =
        MutableLiveData(getAppStringWithArgs(R.string.patients_count, 0))

    @VisibleForTesting
    internal val newPatientClickEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    @VisibleForTesting
    internal val patientClickEvent: MutableLiveData<Event<Patient>> = MutableLiveData()

    @VisibleForTesting
    internal val infoDialogEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val patientsList: MutableLiveData<List<Any>> = MutableLiveData()
    val noPatientsSavedYet: LiveData<Boolean> = patientsList.map { it.isEmpty() }

    @VisibleForTesting
    internal val loading: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Keeps only FILES_DOWNLOAD statuses, so the banner ignores other sync types.
     */
    private val data = dataSyncStateFlow
        .filter { it.syncType == DataSyncType.FILES_DOWNLOAD }
        .asLiveDataWithEach(viewModelScope)

    /**
     * A Progress of 0, or any status other than Progress, hides the banner.
     */
    val showSyncContainer: LiveData<Boolean> = data.map {
        it is SyncStatus.Progress && it.progress > 0
    }

    /**
     * Statuses other than Progress are dropped before the cast, so the text keeps the last
     * progress; a progress of 42 gives the formatted string with "%" appended.
     */
    val syncDataText = data
        .filter { it is SyncStatus.Progress }
        .map { it as SyncStatus.Progress }
        .map { getAppStringWithArgs(R.string.patients_syncing, it.progress).plus("%") }

    @VisibleForTesting
    internal val searchClearVisible: LiveData<Boolean> =
        searchQuery.map { !it.isNullOrEmpty() }

    // The names that the patients screen (PatientsFragment, v_2) and its binding (PatientsBinding)
    // read: the count text in its colour, the search field, the clear-search icon, the sync
    // container, the empty state, the loading view, the list and the screen's events.
    val searchText: MutableLiveData<String?> get() = searchQuery.typed()
    val statusText: LiveData<String?> get() = patientsCountText.typed()
    val statusColor: LiveData<Int?> get() = textColor.typed()
    val statusText2: LiveData<String?> get() = syncDataText.typed()
    val contentVisible: LiveData<Boolean?> get() = showSyncContainer.typed()
    val backIconVisible: LiveData<Boolean?> get() = searchClearVisible.typed()
    val phoneVisible: LiveData<Boolean?> get() = noPatientsSavedYet.typed()
    val trackPhoneNewPatientListLiveData: LiveData<Boolean> get() = noPatientsSavedYet
    /**
     * Carries the loading flag under this name.
     */
    val errorLiveData: LiveData<Boolean> get() = loading
    val viewModelItems: LiveData<List<Any>> get() = patientsList
    val openNewPatientLiveData: LiveData<Event<Unit>> get() = newPatientClickEvent
    val openPatientDetailLiveData: MutableLiveData<Event<Patient>> get() = patientClickEvent
    val showNewPatientInfoLiveData: MutableLiveData<Event<Unit>> get() = infoDialogEvent
    val analyticsLogger: AnalyticsLogger get() = analyticsService
    /**
     * Runs the full new-patient flow, including the analytics event and the plan limit check.
     */
    fun submitSearch() = onNewPatientButtonClick()

    // The binding's fields take nullable values.
    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<*>.typed(): T = this as T

    init {
        // The query already holds "", so the observer runs at once; no patients are loaded yet, so
        // nothing happens.
        searchQuery.observeForever(::onSearchQueryChanged)
        // NONE statuses never reach the checks below.
        dataSyncStateFlow.filter { it.syncType != DataSyncType.NONE }
            .onEach {
                if (it.syncType == DataSyncType.FIRST_SYNC && it is SyncStatus.Progress) {
                    loading.value = true
                }
                if (it is SyncStatus.Started && it.syncType == DataSyncType.VERIFY_SYNC) {
                    fetchPatients()
                }
            }.launchIn(viewModelScope)
    }

    private fun onSearchQueryChanged(text: String?) {
        // Query changes are ignored until patients load; fetchPatients then builds the list with
        // the current query.
        if (patients.isNotEmpty()) {
            viewModelScope.launch {
                updateList()
            }
        }
    }

    /**
     * Detects a change only by size or by the first element's dateUpdated; with equal sizes and
     * equal first dates, a change in a later element is not seen.
     */
    private fun isListChanged(
        oldList: List<Patient>,
        newList: List<Patient>
    ): Boolean {
        return (
            oldList.size != newList.size ||
                (
                    oldList.isNotEmpty() &&
                        newList.isNotEmpty() &&
                        oldList.first().dateUpdated != newList.first().dateUpdated
                    )
            )
    }

    private suspend fun updateList() {
        // Locals shadow the stored lists so filtering never changes them.
        var recentPatients = this.recentPatients
        var patients = this.patients
        val searchQuery = searchQuery.value.orEmpty()
        // A blank query such as "  " skips filtering, yet it is not empty, so the count text below
        // is cleared. A non-blank query hides recent patients and matches names after
        // normalizeForSearch and a Locale.ROOT lowercase on both sides.
        if (!searchQuery.isBlank()) {
            recentPatients = emptyList()
            patients = patients.filter { patient ->
                patient.name.normalizeForSearch().lowercase(Locale.ROOT)
                    .contains(searchQuery.normalizeForSearch().lowercase(Locale.ROOT))
            }
        }
        val newList = clientsListUseCase.mergePatients(recentPatients, patients)
        // The list is posted before awaiting the plan, so it can appear while the plan type is
        // still loading.
        patientsList.value = newList
        patientCount = patients.count()
        val planType = purchaseType.await()
        val patientsLimit = planType.planConfigFor().maxPatients
        if (searchQuery.isEmpty()) {
            // A null maxPatients means no limit, and only the plain count is shown. With a limit
            // of 10 and 10 patients, the text turns red and shows both numbers.
            if (patientsLimit != null) {
                textColor.value = getAppColor(
                    if (patientCount >= patientsLimit) {
                        R.color.md_red_500
                    } else {
                        R.color.textContent
                    }
                )
                patientsCountText.value =
                    getAppStringWithArgs(R.string.patients_count_with_maximum, patientCount, patientsLimit)
            } else {
                patientsCountText.value =
                    getAppStringWithArgs(R.string.patients_count, patientCount)
                textColor.value = getAppColor(R.color.textContent)
            }
        } else {
            // During a search the count text is blanked rather than showing the filtered count.
            patientsCountText.value = ""
        }
    }

    @VisibleForTesting
    /** Lists the patients again, e.g. after one was created from the save dialog. */
    fun reloadPatients() = fetchPatients()

    internal fun fetchPatients() = viewModelScope.launch {
        // A failed fetch of recent patients is treated as an empty list.
        val patientsRecent = fetchLocalRecentPatientsUseCase.execute(Unit).getOrNull() ?: emptyList()
        val patients = fetchLocalPatientsUseCase.getAllPatients()
        // Check if the values and item counts have changed
        if (isListChanged(recentPatients, patientsRecent) || isListChanged(this@PatientsViewModel.patients, patients)) {
            // Both lists are replaced together, even if only one changed, before updateList
            // rebuilds the screen list.
            recentPatients = patientsRecent
            this@PatientsViewModel.patients = patients

            updateList()
            // Every branch clears loading, so the loading view ends after each fetch.
            loading.value = false
        } else if (patientsRecent.isEmpty() && patients.isEmpty()) {
            // update patientsList only if the data set is actually empty
            patientsList.value = emptyList()
            // On a first load with nothing stored, both lists start empty, so no change is seen;
            // this branch posts the empty list that turns on the empty state.
            loading.value = false
        } else {
            loading.value = false
        }
    }

    internal fun onNewPatientButtonClick() = viewModelScope.launch {
        // The event is logged on every click, before the limit is checked.
        analyticsService.logEvent(NewPatientClickEvent.INSTANCE)
        val planType = purchaseType.await()
        val patientsLimit = planType.planConfigFor().maxPatients
        // With a limit of 5 and patientCount 5, the info dialog is shown and the new-patient event
        // is not posted.
        if (patientsLimit != null && patientCount >= patientsLimit) {
            showResourceDialog(
                R.string.common_info,
                R.string.patients_maximum_patients_reached,
                R.string.patients_check_plans,
                R.string.common_ok,
                tag = "NEW_PATIENT_INFO_TAG"
            )
        } else {
            newPatientClickEvent.postUnitEvent()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Each resume fetches again; unchanged data only clears loading and does not rebuild the
        // list.
        fetchPatients()
    }
}
