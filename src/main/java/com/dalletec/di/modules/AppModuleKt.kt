/*
 * Registers app-wide bindings with Koin: a what's-new view model, plus singletons for first sync,
 * key-value storage, environment settings and crash reporting. Each get() is resolved by type when
 * its binding is first requested.
 */
package com.dalletec.di.modules

import com.dalletec.business.usecase.data.FirstSyncUseCase
import com.dalletec.di.AppConfig
import com.dalletec.networking.BuildConfig
import com.dalletec.paper.PaperWrapperImpl
import com.dalletec.presentation.ui.whatsnew.WhatsNewViewModel
import com.dalletec.ui.whats_new.PostureWhatsNewViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.EnvironmentConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import vg.KeyValueStore

val appModule = module {
    // Requests for WhatsNewViewModel get the posture implementation, built with two injected
    // dependencies.
    viewModel<WhatsNewViewModel> { PostureWhatsNewViewModel(get(), get()) }

    single {
        FirstSyncUseCase(
            fetchPatientsUseCase = get(),
            fetchPostureModelUseCase = get(),
            fetchDynamicModelUseCase = get(),
            prefs = get(),
            retrievePlanPlanUseCase = get(),
        )
    }

    // Code that depends on KeyValueStore receives the Paper-backed store, built once with the
    // injected context.
    single<KeyValueStore> { PaperWrapperImpl(context = get()) }

    // Versions are literals; the hosts are settings read at run time (see BuildConfig).
    single<EnvironmentConfig> {
        AppConfig(
            appVersionName = "1.5.2",
            appVersionCode = 299,
            cloudFirestoreUrl = BuildConfig.FIREBASE_FUNCTIONS_URL,
            backendHost = BuildConfig.SMOVE_API_URL,
            useSkeletalFramework = false,
        )
    }

    // Exposes the library's shared instance so it can be injected.
    single<FirebaseCrashlytics> { FirebaseCrashlytics.getInstance() }
}
