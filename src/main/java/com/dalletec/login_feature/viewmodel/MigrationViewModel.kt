/*
 * Runs an account migration for the uid and token passed in at construction, once an observed
 * lifecycle reaches ON_CREATE. The start is logged first, then the use case runs inside
 * launchInScope. Its result is folded: the first branch logs the end event and fires successEvent,
 * and the second shows the generic error and posts clearEvent.
 */
package com.dalletec.login_feature.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.MigrationsEndedEvent
import com.dalletec.business.service.analytics.MigrationsStartedEvent
import com.dalletec.business.usecase.legacy.MigrateAccountUseCase
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.launchInScope
import com.dalletec.presentation.commons.extensions.postUnit
import livedata.SingleLiveEvent

class MigrationViewModel(
    app: Application,
    private val analyticsService: AnalyticsLogger,
    private val migrateAccountUseCase: MigrateAccountUseCase,
    private val uid: String,
    private val token: String
) :
    BaseAndroidViewModel(app) {
    /**
     * Posted only from the first fold branch, so observers get nothing when migration fails.
     */
    val successEvent = SingleLiveEvent<Unit>()

    /**
     * Only fires if this ViewModel is added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        launchInScope {
            analyticsService.logEvent(MigrationsStartedEvent)
            migrateAccountUseCase.execute(MigrateAccountUseCase.Params(uid, token)).fold({
                analyticsService.logEvent(MigrationsEndedEvent)
                successEvent.postUnit()
            }, {
                showCommonError(R.string.error_generic_error)
                clearEvent.postUnit()
            })
        }
    }
}
