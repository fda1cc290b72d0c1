/*
 * Holds a nullable value with its validation rules and error listeners, all starting empty.
 */
package com.dalletec.presentation.commons.validator

import android.app.Application
import java.util.ArrayList
import org.koin.core.component.KoinComponent
import validation.ValidationRule

class Validator(var value: String?) : KoinComponent {
    /**
     * Looked up in Koin only on first access, with no synchronization around the lookup.
     */
    val applicationLazy: Lazy<Application> = lazy(LazyThreadSafetyMode.NONE) {
        val koin = getKoin()
        koin.get<Application>()
    }
    val rules: MutableList<ValidationRule> = ArrayList()
    val errorListeners: List<Function1<String, Unit>> = ArrayList()
}
