package com.dalletec.presentation.custom.dialog.support

import navigation.ActionHolder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.RemoteConfigService
import app.model.GlobalKoin
import navigation.ListUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.AppButton
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every button is looked up with !!, so the layout must contain all four ids or building the sheet
 * throws.
 */
class SupportBottomSheet(context: Context) : BottomSheetDialog(context), KoinComponent {

    val actionHolder: ActionHolder by inject()

    init {
        setContentView(R.layout.bottom_dialog_support)

        findViewById<AppButton>(R.id.feedbackButton)!!.setOnClickListener { actionHolder.execute() }

        // The three contact buttons run LateralOptionClickListener's branches 0, 1 and 2.
        findViewById<AppButton>(R.id.emailButton)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                val remoteConfig = GlobalKoin.koinApplication?.get()
                    ?.get<RemoteConfigService>() ?: throw IllegalStateException(
                    "No Koin Context configured. Please use startKoin or " +
                        "koinApplication DSL. "
                )
                data = Uri.parse("mailto:${remoteConfig.email}")
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        findViewById<AppButton>(R.id.instagramButton)!!.setOnClickListener {
            val url = "https://www.instagram.com/sample_profile/"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.instagram.android")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        findViewById<AppButton>(R.id.btYoutube)!!.setOnClickListener {
            ListUtils.open(context, "https://www.youtube.com/channel/UCsamplechannel000000000/videos")
        }
    }
}
