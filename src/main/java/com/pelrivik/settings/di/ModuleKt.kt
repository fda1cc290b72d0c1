/*
 * Registers a Koin view-model definition so SettingsViewModel is built with all its dependencies
 * taken from the container.
 */
package com.pelrivik.settings.di

import com.pelrivik.settings.ui.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val settingsModule =
    module {
        viewModel {
            // Each get() resolves its argument by the expected type, so a type missing from the
            // loaded modules fails only when this view model is requested.
            SettingsViewModel(
                app = get(),
                userService = get(),
                preferences = get(),
                localActivePlanUseCase = get(),
                analyticsService = get(),
                workManagerService = get(),
                forceUploadModelsUseCase = get(),
                firebaseAuth = get(),
            )
        }
    }
