/*
 * Registers a Koin module telling the dependency container how to build three view models and one
 * use case. Each constructor argument is resolved by get() from definitions elsewhere in the
 * graph, so a missing definition fails only when that object is first created. The viewModel
 * entries tie each instance to its Android owner, while the use case is shared app-wide.
 */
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

        // The sync flow needs the DataSyncFlowKey qualifier because a plain get() would look up an
        // unqualified definition of that type.
        viewModel {
            HomeViewModel(
                application = get(),
                fetchLastModelsUseCase = get(),
                analyticsService = get(),
                createPostureItemUseCase = get(),
                getHomeUseCase = get(),
                spaceUsageChartUseCase = get(),
                dataSyncStateFlow = get(qualifier = DataSyncFlowKey.INSTANCE)
            )
        }

        viewModel {
            PostureMainViewModel(
                application = get(),
                analyticsService = get(),
                workManagerService = get(),
                prefs = get(),
                shouldShowAppUpdateDialogUseCase = get(),
                shouldShowRateDialogUseCase = get(),
                remoteConfigService = get(),
                subscribeToTopicUseCase = get(),
                unsubscribeToTopicUseCase = get(),
                retrievePlanPlanUseCase = get(),
                fetchLocalActivePlanUseCase = get(),
                verifyCloudChangeUseCase = get(),
                environmentConfig = get(),
                getPermissionsUseCase = get(),
            )
        }

        viewModel {
            DashboardViewModel(
                application = get(),
                getDashboardUseCase = get(),
            )
        }

        // Bound to the PatientUseCase type only, so code must request the interface; asking for
        // ClientsListUseCaseImpl directly will not resolve this single instance.
        single<PatientUseCase> {
            // get() infers its type from the constructor's single parameter.
            ClientsListUseCaseImpl(get())
        }
    }
