/*
 * Specializes the generic save dialog for dynamic models by supplying the view model it needs.
 */
package com.dalletec.presentation.custom.dialog.save

import androidx.navigation.fragment.navArgs
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.presentation.viewmodel.SaveDynamicFeatureViewModel
import com.dalletec.presentation.viewmodel.SaveFeatureViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SaveDynamicFeatureDialog : SaveFeatureDialog<DynamicModel>() {

    private val navArgs by navArgs<SaveDynamicFeatureDialogArgs>()
    /**
     * Koin resolves this on first use and passes the dynamic model from the navigation arguments
     * as its construction parameter.
     */
    override val viewModel: SaveFeatureViewModel by viewModel<SaveDynamicFeatureViewModel> {
        parametersOf(navArgs.dynamicModel)
    }
}
