/*
 * Registers with Koin how to build the posture editor, result and PDF view models. The editor view
 * model is built only from container dependencies. The result and PDF view models also take one
 * value that the caller supplies when it requests them.
 */
package com.dalletec.posture_editor_feature

import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel
import com.dalletec.posture_editor_feature.ui.pdf.PosturePdfGeneratorViewModel
import com.dalletec.posture_editor_feature.ui.result.PostureResultViewModel
import navigation.PatientNavigationArgs
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the posture editor view models
 */
val postureEditorModule: Module = module {
    viewModel {
        // Each get() resolves the type of the constructor parameter in its position, so the order
        // must follow the constructor.
        PostureEditorViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The caller must pass the PostureModel as the first parameter. If it is missing or of another
    // type, creating the view model throws.
    viewModel { params ->
        PostureResultViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            params.values[0] as PostureModel
        )
    }

    // The first parameter is destructured as PatientNavigationArgs and passed after all the
    // container-resolved dependencies.
    viewModel { (args: PatientNavigationArgs) ->
        PosturePdfGeneratorViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            args
        )
    }
}
