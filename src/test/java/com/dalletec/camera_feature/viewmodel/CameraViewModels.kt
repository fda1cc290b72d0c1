package com.dalletec.camera_feature.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.error.Result2
import billing.NestedMapCollection
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.PurchasePlan
import org.robolectric.Shadows.shadowOf
import uniqueid.GenerateUniqueIdUseCaseImpl

/** The analytics events that the camera screens log. */
class RecordedAnalytics : AnalyticsLogger {
    val events = mutableListOf<AnalyticsEvent>()
    override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
        events += analyticsEvent
    }
    override fun log(source: Any, throwable: Throwable) = Unit
}

// No purchase stored: the free plan.
private object NoPurchase : SubscriptionRepository {
    override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(null)
    override suspend fun restorePurchases(): Result2<Unit> = error("not used")
    override suspend fun migrate(): Result2<Unit> = error("not used")
    override suspend fun getBillingInfo(): Result2<NestedMapCollection> = error("not used")
    override suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result2<Unit> = error("not used")
}

/** The camera view model on the app's files and preferences, once it has read the (free) plan. */
internal fun cameraViewModel(
    app: Application,
    analytics: AnalyticsLogger,
    prefs: PreferencesService = PreferencesServiceImpl(app),
): CameraViewModel = CameraViewModel(
    app,
    FilesUseCaseImpl(app, GenerateUniqueIdUseCaseImpl(), prefs),
    prefs,
    analytics,
    FetchLocalActivePlanUseCase(NoPurchase)
).also { vm ->
    // The plan is read on the IO dispatcher.
    val end = System.currentTimeMillis() + 5000
    do shadowOf(Looper.getMainLooper()).idle() while (vm.planType.value == null && System.currentTimeMillis() < end)
}
