/*
 * Single click listener class shared by several screens and list items. Each constructor stores
 * its target as item together with a type code from 1 to 9. onClick switches on that code, casts
 * item back to the matching class and runs its action. The cast always matches because each
 * constructor sets both fields together.
 */
package com.dalletec.presentation.custom.views.lateral_options

import android.view.View
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.ui.PermissionActivity
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import com.dalletec.presentation.ui.patients.PatientItem
import com.dalletec.presentation.ui.patients.SmallPatientItem
import com.dalletec.presentation.ui.share_image.ShareImageDialog
import com.dalletec.presentation.ui.whatsnew.WhatsNewActivity
import app.more.items.MoreItem

class OptionClickListener: View.OnClickListener {

    constructor(item: RadioButtonOptionItem) {
        this.item = item
        type = 1
    }

    constructor(item: LateralOptionItem) {
        this.item = item
        type = 2
    }

    constructor(item: MoreItem) {
        this.item = item
        type = 3
    }

    constructor(item: PermissionActivity) {
        this.item = item
        type = 4
    }

    constructor(item: FeedbackActivity) {
        this.item = item
        type = 5
    }

    constructor(item: PatientItem) {
        this.item = item
        type = 6
    }

    constructor(item: SmallPatientItem) {
        this.item = item
        type = 7
    }

    constructor(item: ShareImageDialog) {
        this.item = item
        type = 8
    }

    constructor(item: WhatsNewActivity) {
        this.item = item
        type = 9
    }

    /**
     * Typed as Any so one field can hold any of the nine targets.
     */
    val item: Any
    // Selects which click action runs for the wrapped target.
    val type: Int

    override fun onClick(view: View) {
        when(type) {
            1 -> {
                item as RadioButtonOptionItem
                throw NullPointerException()
            }
            2 -> {
                (item as LateralOptionItem).apply {
                    // A null or false value becomes true and true becomes false; the new value is
                    // stored before onToggle sees it.
                    val newValue = option.isSelected.value != true
                    option.isSelected.value = newValue
                    option.onToggle?.invoke(newValue)
                }
            }
            3 -> {
                (item as MoreItem).model.onClick.invoke()
            }
            4 -> {
                (item as PermissionActivity).onButtonClicked()
            }
            5 -> {
                (item as FeedbackActivity).imageResultLauncher.launch("image/*")
            }
            // The two patient rows pass different values: the full item passes model.patientId,
            // the small item passes its patient object.
            6 -> {
                (item as PatientItem).onClick.invoke(item.model.patientId)
            }
            7 -> {
                (item as SmallPatientItem).onClick.invoke(item.patient)
            }
            8 -> {
                (item as ShareImageDialog).dismiss()
            }
            else -> {
                // Only type 9 reaches this branch, since every constructor sets a code from 1 to 9
                // and codes 1 to 8 have their own cases.
                with(item as WhatsNewActivity) {
                    val model = viewModel
                    // When saveOnClose is set, storage is saved before savedCloseEvent is posted;
                    // otherwise closeEvent is posted and nothing is saved.
                    val event = if (model.saveOnClose) {
                        model.storage.save()
                        model.savedCloseEvent
                    } else {
                        model.closeEvent
                    }
                    event.postUnitEvent()
                }
            }
        }

    }
}
