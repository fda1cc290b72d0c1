/*
 * Sends incoming links, extras bundles and URIs to app screens. handleBundle and handleUri both
 * pass into handleLink. handleLink checks the URL for known path fragments in a fixed order and
 * calls the matching DeepLinkNavigation method. A nonblank URL that matches nothing goes to the
 * fallback callback, or, when there is none, to navigation through the data source, and any
 * failure there is logged.
 */
package com.dalletec.presentation.deeplink

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.presentation.commons.DataSourceProvider
import extensions.navigateTo
import navigation.DeepLinkNavigation

class DeepLinkProcessorImpl(
    private val activityIntegration: DataSourceProvider,
    private val deepLinkNavigation: DeepLinkNavigation
) : DeepLinkHandler {

    override fun handleLink(
        url: String,
        onFallback: (() -> Unit)?
    ) {
        when {
            url.contains("/our_plans") -> deepLinkNavigation.openOurPlans()
            url.contains("/feedback") -> deepLinkNavigation.openFeedback()
            url.contains("/settings") -> deepLinkNavigation.openSettings()
            url.contains("/camera") -> deepLinkNavigation.openCamera()
            url.contains("/inclinometer") -> deepLinkNavigation.openInclinometer()
            url.contains("/other_options") -> deepLinkNavigation.openOtherOptions()
            url.contains("/compare_postures") -> deepLinkNavigation.openComparePostures()
            url.contains("/support") -> deepLinkNavigation.openSupport()
            url.contains("/exercises") -> deepLinkNavigation.openExercises()
            url.contains("/event") -> deepLinkNavigation.openEvent()
            // A blank URL does nothing; the fallback is not called and there is no navigation.
            url.isBlank()              -> Unit
            else -> onFallback?.invoke()
                ?: runCatching {
                    // This runs only when onFallback is null. A null data source skips navigation,
                    // and an exception thrown by navigateTo is caught and logged.
                    activityIntegration.getDataSource()?.let { deeplinkContainer ->
                        deeplinkContainer.navigateTo(url)
                    }
                }.onFailure { AppHelpers.loggingError(it, this) }
        }
    }

    override fun handleBundle(
        bundle: Bundle
    ) {
        when {
            // "deeplink" wins when both keys are present. Its empty fallback lambda means an
            // unmatched value is dropped instead of being opened through the data source. A
            // missing string becomes "", which does nothing.
            bundle.containsKey("deeplink") -> handleLink(bundle.getString("deeplink").orEmpty()) { }
            // A null fallback here lets an unmatched web URL go on to data-source navigation.
            bundle.containsKey("web") -> handleLink(bundle.getString("web").orEmpty(), null)
        }
    }

    override fun handleUri(uri: Uri) =
        handleLink(uri.toString(), null)
}
