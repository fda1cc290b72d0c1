/*
 * Registers the comparison feature with Koin: four view model factories and one shared use case.
 * Each viewModel lambda takes runtime parameters by destructuring the parameters the caller
 * passes, in order. Every get() resolves a constructor argument by type from the Koin graph when
 * the object is created. The view models are created per owner through Koin's view model support,
 * while the single block yields one instance reused by every consumer.
 */
package com.pelrivik.comparison

import android.app.Application
import com.pelrivik.comparison.domain.use_case.GenerateComparisonResultsUseCase
import com.pelrivik.comparison.ui.choose.ChoosePostureViewModel
import com.pelrivik.comparison.ui.compare.ComparePosturesViewModel
import com.pelrivik.comparison.ui.result.ComparisonResultViewModel
import com.pelrivik.comparison.ui.select.SelectPostureViewModel
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.CreatePostureItemUseCase
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.business.usecase.posture.PostureRepository
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.business.service.PreferencesService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * In each viewModel block below, parameters are matched by position and cast to the declared type,
 * not by name, so the caller's order must match the lambda's.
 */
val comparisonModule = module {
    //ViewModels
    viewModel { (technician: Patient?, postureModel: PostureModel?) ->
        ChoosePostureViewModel(
            app = get(),
            patient = technician,
            postureModel = postureModel,
            filesUseCase = get(),
            analyticsService = get(),
        )
    }

    // posture1 becomes beforePostureModel and posture2 becomes afterPostureModel, so swapping them
    // at the call site reverses the comparison. Both must be non-null.
    viewModel { (posture1: PostureModel, posture2: PostureModel) ->
        ComparePosturesViewModel(
            app = get(),
            beforePostureModel = posture1,
            afterPostureModel = posture2,
            filesUseCase = get(),
            prefs = get(),
            generatePosturesManagerUseCase = get(),
            analyticsService = get(),
            fetchLocalActivePlanUseCase = get(),
        )
    }

    // Takes exactly one Patient, which must be non-null, unlike the optional one passed to the
    // chooser.
    viewModel { (technician: Patient) ->
        SelectPostureViewModel(
            application = get(),
            patient = technician,
            fetchLocalPostureModelUseCase = get(),
            createPostureItemUseCase = get(),
            filesUseCase = get(),
        )
    }

    // Both postures come from the result dialog's arguments, before first.
    viewModel { (posture: PostureModel, postureModel1: PostureModel) ->
        ComparisonResultViewModel(
            application = get(),
            beforePostureModel = posture,
            afterPostureModel = postureModel1,
            generateComparisonResultsUseCase = get(),
            generatePosturesManagerUseCase = get(),
        )
    }

    //UseCases
    single {
        // Declared with single, so every view model that asks for it shares this one instance.
        GenerateComparisonResultsUseCase(
            app = get(),
            filesUseCase = get(),
            generatePostureResultUseCase = get(),
        )
    }
}
