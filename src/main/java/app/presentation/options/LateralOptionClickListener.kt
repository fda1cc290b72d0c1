/*
 * Handles a tap on one of the lateral option buttons by branching on the index fixed at
 * construction. Index 0 opens an email draft to the address held in remote configuration, 1 opens
 * a profile page and prefers the Instagram app, and 2 hands a channel URL to ListUtils.open. Every
 * other index starts PlansActivity. Each launch goes through the context given to the constructor.
 */
package app.presentation.options

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.config.RemoteConfigService
import com.dalletec.presentation.custom.views.lateral_options.AddButtonOptionItem
import com.dalletec.presentation.custom.views.lateral_options.AddButtonWithOptionsOptionItem
import com.dalletec.presentation.custom.views.lateral_options.ButtonOptionItem
import com.dalletec.presentation.ui.plans.PlansActivity
import app.model.GlobalKoin
import navigation.ListUtils

/**
 * Indexes 3 and 4 and any unmatched value, negatives included, all lead to the same plans screen.
 */
class LateralOptionClickListener(
    private val context: Context,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // Throws IllegalStateException when the Koin lookup yields null, so dependency
                    // injection must be started before this option is tapped.
                    val remoteConfig = GlobalKoin.koinApplication?.get()
                        ?.get<RemoteConfigService>() ?: throw IllegalStateException(
                        "No Koin Context configured. Please use startKoin or " +
                            "koinApplication DSL. "
                    )
                    val emailAddress = remoteConfig.email

                    data = Uri.parse("mailto:$emailAddress")
                }
                // Without this check, startActivity would throw when no app handles mailto. Here
                // the tap does nothing instead.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            1 -> {
                val url = "https://www.instagram.com/sample_profile/"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                // Pinning the package makes startActivity throw ActivityNotFoundException when
                // that app is absent, which sends the same URL through the unpinned intent below.
                intent.setPackage("com.instagram.android")

                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If Instagram app not find,
                    // just open in the browser
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            2 -> {
                val url = "https://www.youtube.com/channel/UCsamplechannel000000000/videos"
                ListUtils.open(context, url)
            }
            3 -> {
                // The option item's static flag is read but its value is not used
                AddButtonOptionItem.defaultFlag
                context.startActivity(Intent(context, PlansActivity::class.java))
            }
            4 -> {
                AddButtonWithOptionsOptionItem.defaultFlag
                context.startActivity(Intent(context, PlansActivity::class.java))
            }
            else -> {
                ButtonOptionItem.defaultFlag
                context.startActivity(Intent(context, PlansActivity::class.java))
            }
        }
    }
}
