/*
 * Resolves DynamicModelEditorViewModel through the given ViewModelStoreOwner, forwarding an
 * optional Koin qualifier and parameter factory.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.util.resolveViewModel

private class DynamicModelEditorViewModelProvider(
    private val viewModelOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : (() -> ViewModel) {
    override fun invoke(): ViewModel {
        // The declared return type is ViewModel, so callers must cast to
        // DynamicModelEditorViewModel themselves.
        return this.viewModelOwner.resolveViewModel(DynamicModelEditorViewModel::class, this.qualifier, this.parameters)
    }
}
