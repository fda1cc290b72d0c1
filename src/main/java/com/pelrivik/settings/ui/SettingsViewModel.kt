/*
 * Backs a settings screen: it loads the current user and active plan once, exposes the name for
 * editing and mirrors three stored toggles as live values. Observers set up in init write each
 * toggle change to preferences and log analytics when a toggle turns on. Saving the name updates
 * the user and then schedules a sync. A forced sync reports start, finish, error and success
 * through one-shot events.
 */
package com.pelrivik.settings.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.SettingsHelpUserWithCameraPositionClickEvent
import com.dalletec.business.service.analytics.SettingsSyncDynamicsWithCloudClickEvent
import com.dalletec.business.service.analytics.SettingsSyncPosturesWithCloudClickEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.posture.ForceUploadModelsUseCase
import com.dalletec.business.usecase.sync_files.SyncStatus
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.User
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import events.Event
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import work.WorkManagerService

class SettingsViewModel(
    val app: Application,
    private val userService: UserService,
    private val preferences: PreferencesService,
    private val localActivePlanUseCase: FetchLocalActivePlanUseCase,
    val analyticsService: AnalyticsLogger,
    val workManagerService: WorkManagerService,
    private val forceUploadModelsUseCase: ForceUploadModelsUseCase,
    val firebaseAuth: FirebaseAuth
) : BaseAndroidViewModel(app) {

    /**
     * Emits only when a current user exists; with none, this never gets a value, so editableName
     * and email stay empty too.
     */
    val user = liveData {
        userService.getCurrentUser()?.let {
            emit(it)
        }
    }
    val editableName = MediatorLiveData<String>().apply {
        addSource(user) {
            value = it.name
        }
    }
    val email = user.map { it.email }
    /**
     * Each toggle starts from its stored preference: this one holds posture cloud sync, the next
     * dynamics cloud sync, and darkModeEnabled the camera-position help.
     */
    val trackingEnabled = MutableLiveData<Boolean>(preferences.isSyncPosturesWithCloudEnabled())
    val notificationsEnabled = MutableLiveData<Boolean>(preferences.isSyncDynamicsWithCloudEnabled())
    val darkModeEnabled = MutableLiveData<Boolean>(preferences.isHelpWithCameraPositionEnabled())
    /**
     * Shows the localized name from the plan config of the locally stored active plan.
     */
    val plan = liveData {
        localActivePlanUseCase.execute(UseCaseV1.NoParams).let {
            emit(app.getString(planConfigFor(it).nameRes))
        }
    }
    val isSaving = MutableLiveData(false)
    val forceSyncStarted = MutableLiveData<Event<Unit>>()
    val forceSyncFinished = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<String?>()
    val successMessage = MutableLiveData<Event<String>>()
    val _accountMessage = MutableLiveData<String>()
    val accountMessages: LiveData<String> = _accountMessage

    val nameSavedEvent = MutableLiveData<Event<Unit>>()

    /**
     * Asks the screen to confirm the account deletion.
     */
    val accountMessage = MutableLiveData<Event<Unit>>()

    /**
     * The camera-position help toggle (held in darkModeEnabled).
     */
    val helpCameraEnabled get() = darkModeEnabled

    val accountDeletedEvent = MutableLiveData<Event<Unit>>()
    val accountDeletedEvents: LiveData<Event<Unit>> = accountDeletedEvent

    /**
     * observeForever delivers the current value at once, so each stored preference is written back
     * and, if true, its analytics event is logged as soon as the view model is built.
     */
    init {
        trackingEnabled.observeForever {
            if (it) {
                analyticsService.logEvent(SettingsSyncPosturesWithCloudClickEvent.INSTANCE)
            }
            preferences.setSyncPosturesWithCloudEnabled(it)
        }
        notificationsEnabled.observeForever {
            if (it) {
                analyticsService.logEvent(SettingsSyncDynamicsWithCloudClickEvent.INSTANCE)
            }
            preferences.setSyncDynamicsWithCloudEnabled(it)
        }
        darkModeEnabled.observeForever {
            if (it) {
                analyticsService.logEvent(SettingsHelpUserWithCameraPositionClickEvent.INSTANCE)
            }
            preferences.setHelpWithCameraPositionEnabled(it)
        }
    }

    /**
     * Only a successful task clears the stored user and then posts the deletion event; a failed
     * task posts nothing.
     */
    fun onDeleteAccountComplete(task: Task<*>) {
        if (task.isSuccessful) {
            viewModelScope.launch {
                userService.clearUser()
                accountDeletedEvent.postUnitEvent()
            }
        }
    }

    fun forceSync() {
        viewModelScope.launch {
            // Clears an earlier error so it cannot be taken for this run's result.
            errorMessage.value = null
            forceSyncStarted.postUnitEvent()
            // A new collector per call restarts its count and failure flag on every forced sync.
            forceUploadModelsUseCase.execute(Unit).collect(SyncProgressCollector())
        }
    }

    fun saveName() {
        // Does nothing until the user has loaded; inside, a null edited name ends the coroutine
        // before any update.
        user.value?.let { user ->
            viewModelScope.launch {
                isSaving.value = false
                val newUserName = editableName.value ?: return@launch
                val updatedUser = user.copy(name = newUserName)
                userService.updateUser(updatedUser)
                // Scheduled only after updateUser has returned.
                workManagerService.scheduleSync()
            }
        }
    }

    inner class SyncProgressCollector : FlowCollector<SyncStatus> {

        private var completed: Int = 0
        private var failed: Boolean = false

        /**
         * Counts every status, failures included, and once a failure is seen it suppresses success
         * for the rest of the run. Example: Failure then Success sets the error on the first
         * status, then posts finished with no success message. Two successes post finished and the
         * success message, and a third status posts them again.
         */
        override suspend fun emit(value: SyncStatus) {
            completed++
            if (value is SyncStatus.Failure) {
                failed = true
                // Fills the common error format with the throwable's message, or an empty string
                // when it has none.
                errorMessage.value = app.getString(
                    R.string.common_error_concat,
                    value.throwable.message ?: ""
                )
            }

            // From the second emitted status on, the sync counts as finished.
            if (completed > 1) {
                forceSyncFinished.postUnitEvent()
                if (!failed) {
                    successMessage.postEvent(
                        app.getString(
                            R.string.settings_force_sync_success
                        )
                    )
                }
            }
        }

    }

}
