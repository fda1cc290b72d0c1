package com.dalletec.di.modules

import com.dalletec.business.usecase.data.FirstSyncUseCase
import com.dalletec.di.AppConfig
import com.dalletec.paper.PaperWrapperImpl
import com.dalletec.presentation.ui.whatsnew.WhatsNewViewModel
import com.dalletec.ui.whats_new.PostureWhatsNewViewModel
import hc.CrashlyticsLogger
import lh.EnvironmentConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import vg.KeyValueStore

val appModule = module {
    // Registered under WhatsNewViewModel, so callers must request that type; each ViewModel owner
    // gets its own instance.
    viewModel<WhatsNewViewModel> { PostureWhatsNewViewModel(get(), get()) }

    single {
        FirstSyncUseCase(
            postureDataFetcher = get(),
            postureDataSource = get(),
            dynamicFetcher = get(),
            preferencesService = get(),
            planUseCase = get(),
        )
    }

    // Resolvable only as KeyValueStore; one instance is shared app-wide.
    single<KeyValueStore> { PaperWrapperImpl(context = get()) }

    // Versions and hosts are literals, so changing them means editing this block.
    single<EnvironmentConfig> {
        AppConfig(
            appVersionName = "1.5.2",
            appVersionCode = 299,
            cloudFirestoreUrl = "https://functions.example/",
            backendHost = "https://api.example/",
            useSkeletalFramework = false,
        )
    }

    single<CrashlyticsLogger> { CrashlyticsLogger.create() }
}
