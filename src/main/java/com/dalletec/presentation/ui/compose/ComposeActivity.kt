package com.dalletec.presentation.ui.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.AppActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.get
import com.dalletec.presentation.compose.AppMaterialTheme

/**
 * Base class for Compose-based Activities.
 */
abstract class ComposeActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires super.onCreate to run before setContent.
        super.onCreate(savedInstanceState)

        // Hidden content is composed before and outside AppMaterialTheme, so it never receives the
        // app theme values.
        setContent {

            // Content that should stay hidden
            renderHiddenContent()

            AppMaterialTheme {

                // The Box fills the window, so renderContent is measured against the full screen.
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {

                    // Main screen UI
                    ComposeContent()
                }
            }
        }
    }

    /**
     * Reports a fragment shown on this screen (a dialog, a sheet) to analytics as a screen view.
     */
    fun trackScreen(fragment: Fragment) {
        get<AnalyticsLogger>().logEvent(
            AnalyticsEvent(FirebaseAnalytics.Event.SCREEN_VIEW),
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to fragment.javaClass.simpleName,
                FirebaseAnalytics.Param.SCREEN_CLASS to fragment.javaClass.name
            )
        )
    }

    /**
     * Main screen content.
     */
    @Composable
    abstract fun ComposeContent()

    /**
     * Optional content intended to remain hidden.
     *
     * Default implementation is empty but can be overridden.
     */
    @Composable
    open fun renderHiddenContent() {
        // Intentionally empty by default
    }
}
