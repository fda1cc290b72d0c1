/*
 * Registers the Koin definitions for the dynamic model screens. The editor, share and PDF view
 * models take runtime values that the caller passes with parametersOf, and the destructuring
 * lambdas read them by position, so the caller's argument order must match. The other definitions
 * resolve every dependency from the graph.
 */
package com.pelrivik.dynamic_model.di

import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorViewModel
import com.pelrivik.dynamic_model.ui.pdf.DynamicPdfGeneratorViewModel
import com.pelrivik.dynamic_model.ui.result.DynamicResultViewModel
import com.pelrivik.dynamic_model.ui.select_analytics_method.DynamicSelectAnalyticsMethodViewModel
import com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicViewModel
import com.dalletec.business.usecase.dynamic.SaveLocalDynamicModelUseCase
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.posture.dynamic.DynamicModel
import peldebex.PeldeBexPdfParams
import posture.mapping.ComponentMappingViewModel
import java.io.File
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dynamicModelModule = module {
    // The caller passes the file first and the model second. Both are declared nullable, so a
    // caller may supply null for either one.
    viewModel { (file: File?, dynamicModel: DynamicModel?) ->
        DynamicModelEditorViewModel(
            app = get(),
            prefs = get(),
            analyticsService = get(),
            saveLocalDynamicModelUseCase = get<SaveLocalDynamicModelUseCase>(),
            filesUseCase = get(),
            deleteDynamicModelUseCase = get(),
            fetchLocalPatientsUseCase = get(),
            calculateDynamicChartResultUseCase = get(),
            calculateDynamicAnglesUseCase = get(),
            poseNetUseCase = get(),
            fetchLocalActivePlanUseCase = get(),
            angleStructProvider = get(),
            componentMapManager = get(),
            dynamicAnalysisProvider = get(),
            file = file,
            model = dynamicModel
        )
    }

    // Both constructor arguments are resolved by type from the graph. No runtime parameters are
    // needed.
    viewModel { DynamicResultViewModel(get(), get()) }

    viewModel { DynamicSelectAnalyticsMethodViewModel() }

    // The caller must pass position, firstItems and secondItems in this order. A missing value or
    // a value of the wrong type fails at resolution.
    viewModel { (position: Int, firstItems: List<Int>, secondItems: List<Int>) ->
        ShareDynamicViewModel(
            app = get(),
            fetchLocalActivePlanUseCase = get(),
            filesUseCase = get(),
            preferencesService = get(),
            analyticsService = get(),
            position = position,
            firstItems = firstItems,
            secondItems = secondItems
        )
    }

    // The single PeldeBexPdfParams must come from the caller.
    viewModel { (peldeBexPdfParams: PeldeBexPdfParams) ->
        DynamicPdfGeneratorViewModel(
            userService = get(),
            checkPdfContentUseCase = get(),
            fetchLocalActivePlanUseCase = get(),
            prefs = get(),
            patientRepository = get(),
            filesUseCase = get(),
            analyticsService = get(),
            jumpPdfUseCase = get(),
            steppedMarchPdfUseCase = get(),
            squatPdfUseCase = get(),
            params = peldeBexPdfParams
        )
    }

    // As a factory rather than a viewModel definition, this builds a new instance on every
    // resolution. The screen size is read each time the factory runs.
    factory {
        ComponentMappingViewModel(
            app = get(),
            containerSizeF = getScreenSize(),
            componentCreator = get()
        )
    }
}
