package com.dalletec.presentation.commons.validator

import android.app.Application
import java.util.ArrayList
import org.koin.core.KoinComponent
import zj.a_2

class Validator(var name: String) : KoinComponent {
    /**
     * Resolved from Koin on first access only; NONE means no locking, so access it from one
     * thread.
     */
    val applicationLazy: Lazy<Application> = lazy(LazyThreadSafetyMode.NONE) {
        val koin = getKoin()
        koin.a.h().a(Application::class, null, null)
    }
    val listeners: MutableList<a_2> = ArrayList()
    val callbacks: List<Function1<String, Unit>> = ArrayList()
}
