/*
 * Builds a share image dialog with newInstance(false) and shows it on the activity's fragment
 * manager through showIfNotOpen.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dravonor.model3d.showIfNotOpen
import com.dalletec.presentation.ui.share_image.ShareImageDialog

class ShareImageHandler(private val activity: DynamicModelEditorActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        ShareImageDialog.newInstance(false).showIfNotOpen(activity.supportFragmentManager)
    }
}
