/*
 * Shows a bottom sheet of support buttons whose layout is inflated in init. The feedback button
 * gets a ViewClickListener built on this dialog, and the emailButton, instagramButton and
 * btYoutube buttons each get a LateralOptionClickListener with the index 0, 1 or 2.
 */
package com.dalletec.presentation.custom.dialog.support

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import navigation.ActionHolder
import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.AppButton
import app.presentation.options.LateralOptionClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SupportBottomSheet(context: Context) : BottomSheetDialog(context), KoinComponent {

    /**
     * Koin resolves this lazily, on first access, not when the dialog is built.
     */
    val actionHolder: ActionHolder by inject()

    init {
        // Must run before the lookups below, since findViewById finds nothing until content is set
        // and each !! would then throw.
        setContentView(R.layout.bottom_dialog_support)

        findViewById<AppButton>(R.id.feedbackButton)!!.setOnClickListener(ViewClickListener(this))

        findViewById<AppButton>(R.id.emailButton)!!.setOnClickListener(LateralOptionClickListener(context, 0))

        findViewById<AppButton>(R.id.instagramButton)!!.setOnClickListener(LateralOptionClickListener(context, 1))

        findViewById<AppButton>(R.id.btYoutube)!!.setOnClickListener(LateralOptionClickListener(context, 2))
    }
}
