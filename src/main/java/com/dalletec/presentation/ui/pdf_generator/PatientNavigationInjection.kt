/*
 * Resolves PatientNavigation from Koin through the given ComponentCallbacks on every invoke, using
 * the stored qualifier and parameters, and returns it as Any for callers wanting a () -> Any
 * provider.
 */
package com.dalletec.presentation.ui.pdf_generator

import android.content.ComponentCallbacks
import navigation.PatientNavigation
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PatientNavigationInjection(
    private val injectTarget: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        val instance: PatientNavigation = injectTarget.getKoin().get(qualifier, parameters)
        return instance
    }
}
