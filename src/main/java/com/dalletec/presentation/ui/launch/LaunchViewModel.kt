/*
 * Drives the launch screen: it shows the locally stored plan's name and color and loads the user.
 * If a user is present, it migrates files with progress messages, then migrates plans and
 * refreshes patients, postures and dynamic models on the IO dispatcher. After a two-second pause
 * it posts a navigation event. The view observes the LiveData fields, which are written from one
 * coroutine in viewModelScope.
 */
package com.dalletec.presentation.ui.launch

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.repository.user.UserRepository
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postUnitEvent
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.domain.model.plans.isFree
import com.dalletec.business.service.user.UserService

class LaunchViewModel(
    app: Application,
    val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    val filesUseCase: FilesUseCase,
    val userService: UserService,
    val postureRepository: PostureRepository,
    val patientRepository: PatientRepository,
    val dynamicRepository: DynamicModelRepository,
    val plansRepository: SubscriptionRepository,
    val userRepository: UserRepository
) : BaseAndroidViewModel(app) {

    val message = MutableLiveData("")
    val isLoading = MutableLiveData(false)
    val planName = MutableLiveData("")
    val statusBarColor = MutableLiveData(R.color.colorPrimaryDark)
    val navigationEvent = MutableLiveData<Event<Unit>>()

    /**
     * Rounds to a whole number and appends a percent sign, so 42 becomes "42%"; used for the
     * migration progress text.
     */
    private val Int.toFloatString
        inline get() = String.format("%.0f", toFloat()).plus("%")

    /**
     * Runs only if this object is registered as a lifecycle observer, when the owner reaches
     * ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() = this@LaunchViewModel.viewModelScope.launch {
        val type = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams)
        val local = planConfigFor(type)
        // For free plans planName keeps its empty initial value.
        if (!type.isFree()) planName.value = getAppString(local.nameRes)
        statusBarColor.value = local.colorRes
        userService.loadUser()

        // Runs whether or not a current user exists.
        withContext(Dispatchers.IO) { userRepository.migrate() }

        // With no current user, no loading state is shown and all migrations and refreshes are
        // skipped, but navigation still follows.
        userService.getCurrentUser()?.run {
            isLoading.value = true
            filesUseCase.migrate { progress ->
                message.value = application.getString(R.string.launch_migration_text, progress.toFloatString)
            }
            // These four calls run one after another; if one throws, isLoading stays true and no
            // navigation event is posted.
            withContext(Dispatchers.IO) {
                plansRepository.migrate()
                patientRepository.refresh()
                postureRepository.refresh()
                dynamicRepository.refresh()
            }
            isLoading.value = false
        }
        // Applies in both branches.
        delay(2000)
        navigationEvent.postUnitEvent()
    }
}
