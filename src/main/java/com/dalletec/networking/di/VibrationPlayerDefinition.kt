/*
 * Provides a VibrationPlayer by wrapping the Android Context held in the Koin scope in
 * AndroidVibrator.
 */
package com.dalletec.networking.di

import android.content.Context
import app.device.AndroidVibrator
import app.device.VibrationPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VibrationPlayerDefinition : (Scope, ParametersHolder) -> VibrationPlayer {

    override fun invoke(scope: Scope, parameters: ParametersHolder): VibrationPlayer {
        // The lookup throws if the scope has no Context binding, so one must be registered before
        // this definition runs.
        val context = scope.get<Context>()
        return AndroidVibrator(context)
    }
}
