/*
 * Registers app-wide Koin singletons: the work scheduler, a JSON parser, and the user,
 * preferences, haptics, remote config, work, analytics and billing services. Each constructor
 * argument comes from get(), which Koin resolves by the parameter's type.
 */
package com.dalletec.di

import androidx.work.WorkManager
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.AnalyticsServiceImpl
import com.dalletec.business.service.billing.BillingService
import com.dalletec.business.service.billing.BillingServiceImpl
import com.dalletec.business.service.user.UserServiceImpl
import com.dalletec.business.usecase.sync_files.SyncStatus
import com.squareup.moshi.Moshi
import app.config.RemoteConfigService
import app.config.RemoteConfigSettings
import app.error.Logger
import app.haptics.VibrationSink
import app.haptics.VibratorWrapper
import json.AdapterFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.dsl.bind
import org.koin.dsl.module
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import work.WorkManagerService
import work.WorkManagerServiceImpl

val servicesModule = module {
    // WorkManager.getInstance needs a Context, which get() supplies here.
    single<WorkManager> { WorkManager.getInstance(get()) }

    // Adding AdapterFactory before build lets its adapters be consulted ahead of Moshi's built-in
    // ones.
    single {
        Moshi.Builder()
            .add(AdapterFactory())
            .build()
    }

    single<UserService> { UserServiceImpl(get(), get(), get()) }
    single<PreferencesService> { PreferencesServiceImpl(get()) }
    single<VibrationSink> { VibratorWrapper(get()) }
    single<RemoteConfigService> { RemoteConfigSettings(get()) }
    single<WorkManagerService> { WorkManagerServiceImpl(get(), get()) }
    // The bind makes this single instance answer requests for Logger too, so errors and
    // analytics share one object.
    single<AnalyticsLogger> {
        AnalyticsServiceImpl(get(), get(), get(), get(), get(), get())
    } bind Logger::class

    // The flow starts at Idle so collectors get a value before any sync runs. The qualifier
    // separates this writable binding from the read-only one below, which shares the same object.
    single(DataSyncMutableFlowKey.INSTANCE) { MutableStateFlow<SyncStatus>(SyncStatus.Idle) }
    // Read-only view of the sync status, backed by the mutable flow above.
    single<StateFlow<SyncStatus>>(DataSyncFlowKey.INSTANCE) { get<MutableStateFlow<SyncStatus>>(DataSyncMutableFlowKey.INSTANCE) }

    // BillingServiceImpl takes four injected dependencies, resolved by type when it is first
    // requested.
    single<BillingService> { BillingServiceImpl(get(), get(), get(), get()) }
}
