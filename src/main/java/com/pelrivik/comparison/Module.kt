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

val comparisonModule = module {
    //ViewModels
    viewModel { (technician: Patient, postureModel: PostureModel?) ->
        ChoosePostureViewModel(
            app = get(),
            patient = technician,
            postureModel = postureModel,
            fileUseCase = get(),
            analyticsLogger = get(),
        )
    }

    // Both postures are required, and the order they are passed in decides which one becomes
    // posture1.
    viewModel { (posture1: PostureModel, posture2: PostureModel) ->
        ComparePosturesViewModel(
            app = get(),
            posture1 = posture1,
            posture2 = posture2,
            fileUseCase = get(),
            preferencesService = get(),
            postureFeatureRepository = get(),
            analyticsLogger = get(),
            fetchLocalActiveSubscriptionUseCase = get(),
        )
    }

    // Only the Patient is passed in; the repository and use cases are resolved from the container.
    viewModel { (technician: Patient) ->
        SelectPostureViewModel(
            app = get(),
            patient = technician,
            postureRepository = get(),
            createPostureItemUseCase = get(),
            fileUseCase = get(),
        )
    }

    // The second posture may be null, so a result can be built from a single posture.
    viewModel { (posture: PostureModel, postureModel1: PostureModel?) ->
        ComparisonResultViewModel(
            app = get(),
            posture = posture,
            posture1 = postureModel1,
            generateComparisonResultUseCase = get(),
            postureFeatureRepository = get(),
        )
    }

    //UseCases
    single {
        // Declared as single, so one instance is shared by every ComparisonResultViewModel.
        GenerateComparisonResultsUseCase(
            app = get(),
            fileUseCase = get(),
            generateFeatureResultUseCase = get(),
        )
    }
}
