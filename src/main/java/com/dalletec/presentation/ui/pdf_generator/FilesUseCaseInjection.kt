/*
 * Wraps a Koin lookup in a function object, so a FilesUseCase can be fetched on demand and handed
 * back untyped as Any.
 */
package com.dalletec.presentation.ui.pdf_generator

import android.content.ComponentCallbacks
import com.dalletec.business.usecase.files.FilesUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FilesUseCaseInjection(
    private val injectTarget: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        // Each invoke performs a fresh lookup, and the declared type selects the FilesUseCase
        // binding.
        val instance: FilesUseCase = injectTarget.getKoin().get(qualifier, parameters)
        return instance
    }
}
