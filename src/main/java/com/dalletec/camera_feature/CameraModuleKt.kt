/*
 * Registers a Koin module that builds the camera feature's two view models. Each constructor
 * argument is resolved from the container, so every listed dependency must be declared in a loaded
 * module.
 */
package com.dalletec.camera_feature

import android.app.Application
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posenet.PoseEstimator
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.camera_feature.screens.CameraXViewModel
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import com.dalletec.business.service.PreferencesService

val cameraModule = module {
    // Koin's viewModel entries are scoped to the requesting ViewModelStoreOwner, so each owner
    // gets its own instance.
    viewModel { CameraViewModel(get<Application>(), get<FilesUseCase>(), get<PreferencesService>(), get<AnalyticsLogger>(), get<FetchLocalActivePlanUseCase>()) }
    viewModel { CameraXViewModel(get<Application>(), get<PoseEstimator>(), get<PreferencesService>()) }
}
