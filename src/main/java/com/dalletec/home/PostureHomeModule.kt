package com.dalletec.home

import com.dalletec.di.DataSyncFlowKey
import com.dalletec.home.viewmodel.DashboardViewModel
import com.dalletec.home.viewmodel.HomeViewModel
import com.dalletec.home.viewmodel.PostureMainViewModel
import com.dalletec.presentation.usecase.ClientsListUseCaseImpl
import com.dalletec.presentation.usecase.PatientUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val postureHomeModule =
    module {

        // Koin ties each view model to its owner's lifecycle, so it survives configuration
        // changes.
        viewModel {
            // remotePlan needs the DataSyncFlowKey qualifier to get that named definition rather
            // than an unqualified one of the same type.
            HomeViewModel(
                app = get(),
                provider = get(),
                logger = get(),
                deletePostureUseCase = get(),
                getHomeUseCase = get(),
                spaceUsageChartUseCase = get(),
                remotePlan = get(qualifier = DataSyncFlowKey)
            )
        }

        viewModel {
            PostureMainViewModel(
                app = get(),
                logger = get(),
                workManagerService = get(),
                preferencesService = get(),
                promptEligibilityUseCase = get(),
                reviewPromptUseCase = get(),
                remoteConfigService = get(),
                subscribeToTopicUseCase = get(),
                unsubscribeFromTopicUseCase = get(),
                retrievePlanPlanUseCase = get(),
                fetchLocalActivePlanUseCase = get(),
                verifyCloudChangeUseCase = get(),
                environment = get(),
                permissionsUseCase = get(),
            )
        }

        viewModel {
            DashboardViewModel(
                app = get(),
                getDashboardUseCase = get(),
            )
        }

        // Bound to the interface type, so consumers must request PatientUseCase; one instance is
        // shared for the app's lifetime.
        single<PatientUseCase> {
            ClientsListUseCaseImpl(get())
        }
    }
