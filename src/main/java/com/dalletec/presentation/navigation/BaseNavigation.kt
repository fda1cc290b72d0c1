/*
 * Opens activity screens and closes the task through whatever activity the injected provider
 * currently supplies, doing nothing when none is supplied.
 */
package com.dalletec.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalletec.presentation.commons.DataSourceProvider
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseNavigation : KoinComponent {
    protected val commons: DataSourceProvider by inject()
    fun getActivity() = commons.getDataSource()

    fun finishAllActivities() {
        getActivity()?.finishAffinity()
    }

    fun <T : Activity> navigateTo(
        from: KClass<T>,
        arguments: Bundle = Bundle()
    ) {
        // No Intent can be built without a current activity, so navigation is skipped silently.
        val activity = getActivity() ?: return
        val intent = Intent(activity, from.java)
        intent.putExtras(arguments)
        getActivity()?.startActivity(intent)
    }

}
