/*
 * Sends error reports to Crashlytics and events to FirebaseAnalytics, tagging both with details of
 * the current user, device, locale and active plan. Both log and logEvent run their work in an
 * async block, which supplies the coroutine scope needed by the suspend calls to userService and
 * to the plan use case. Each builds the same base map through getMapBaseInformation. Both echo
 * what they send to the debug log through logActions.
 */
package com.dalletec.business.service.analytics

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.dalletec.domain.commons.extensions.getCurrentLocale
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.infrastructure.coroutines.async
import config.EnvironmentConfig
import com.dalletec.business.service.user.UserService

class AnalyticsServiceImpl(
    private val app: Application,
    private val analytics: FirebaseAnalytics,
    private val userService: UserService,
    private val environmentConfig: EnvironmentConfig,
    private val crashlytics: FirebaseCrashlytics,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
) : AnalyticsLogger {

    /**
     * The source object is used only for its class name, which becomes the "Class" crash key and
     * the title of the debug log entry.
     */
    override fun log(source: Any, throwable: Throwable) {
        val context = source::class.java.name
        async {
            // Without a current user the method stops here, so neither the keys nor the exception
            // itself are recorded.
            val user = userService.getCurrentUser() ?: return@async Unit

            val crashlyticsKeys = CustomKeysAndValues.Builder()
            val mapBaseInformation = getMapBaseInformation()
            // The crash keys also carry the source class; the logged bundle does not
            val crashlyticsInformation = mapBaseInformation.toMutableMap().apply {
                put("Class", context)
            }
            crashlyticsInformation.forEach {
                crashlyticsKeys.putString(it.key, it.value)
            }

            // The map entries are spread as pairs into a fresh bundle, which is used only for the
            // debug log.
            logActions(context, bundleOf(*mapBaseInformation.entries.map {
                Pair(it.key, it.value)
            }.toTypedArray()))

            // Keys and user id are set before recordException so that the recorded exception
            // carries them.
            crashlytics.setCustomKeys(crashlyticsKeys.build())
            crashlytics.setUserId(user.uid)
            crashlytics.recordException(throwable)
        }
    }

    override fun logEvent(
        action: AnalyticsEvent,
        bundle: Bundle,
    ) {
        // Unlike log, the event is still sent when there is no user, just without base
        // information.
        async {
            val mapBaseInformation = getMapBaseInformation()
            // The caller's bundle is changed in place, and any caller value under a base key such
            // as "Plan" is overwritten.
            mapBaseInformation.entries.forEach {
                bundle.putString(it.key, it.value)
            }

            action.eventName.also {
                logActions(it, bundle)
                analytics.logEvent(it, bundle)
            }
        }
    }

    /**
     * Returns an empty map when there is no current user; otherwise it always has the same ten
     * keys, with empty strings for a missing country or language.
     */
    private suspend fun getMapBaseInformation(): Map<String, String> {
        val user = userService.getCurrentUser() ?: return emptyMap()

        return arrayOf(
            "Email" to user.email,
            "UserID" to user.uid,
            "Name" to user.name,
            "AppVersion" to environmentConfig.versionName(),
            "DeviceManufacture" to Build.MANUFACTURER,
            "DeviceModel" to Build.MODEL,
            "OSVersion" to Build.VERSION.SDK_INT.toString(),
            "Country" to (app.getCurrentLocale().displayCountry ?: ""),
            "Language" to (app.getCurrentLocale().displayLanguage ?: ""),
            "Plan" to fetchLocalActivePlanUseCase(UseCaseV1.NoParams).name,
        ).toMap()
    }

    /**
     * Writes to the "Analytics" tag, with the event name first and then one "key: value" line per
     * bundle entry.
     */
    private fun logActions(eventName: String, bundle: Bundle) {
        Log.d(
            "Analytics",
            "\nAnalyticsData:" +
                    "\n$eventName" +
                    "\n${
                        bundle.keySet().joinToString("\n") { key ->
                            "$key: ${bundle.get(key)}"
                        }
                    }"
        )
    }
}
