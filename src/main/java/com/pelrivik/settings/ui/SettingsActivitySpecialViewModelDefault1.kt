/*
 * Adapts a view model store owner into a no-argument factory that resolves SettingsViewModel
 * through resolveViewModel, passing along its stored qualifier and parameters.
 */
package com.pelrivik.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.util.resolveViewModel
import org.koin.core.qualifier.Qualifier

class SettingsActivitySpecialViewModelDefault1(private val thisViewModel: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?): () -> ViewModel {
    override fun invoke(): ViewModel = thisViewModel.resolveViewModel(SettingsViewModel::class, qualifier, parameters)
}
