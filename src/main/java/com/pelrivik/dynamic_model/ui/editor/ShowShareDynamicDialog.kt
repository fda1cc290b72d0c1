/*
 * Opens the share dialog for the state carried by the view model's share holder. Its current
 * position and two component positions are copied into a params object. That object is stored in
 * the dialog's argument bundle under "params", as Parcelable or as Serializable depending on which
 * the params class implements. The dialog is then shown on the activity's fragment manager.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.os.Bundle
import android.os.Parcelable
import com.pelrivik.dynamic_model.ui.params.ShareDynamicParams
import com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicDialog
import com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicDialogArgs
import com.dravonor.model3d.show
import java.io.Serializable

internal class ShowShareDynamicDialog(private val activity: DynamicModelEditorActivity) :
    (DynamicModelEditorViewModel.ShareVideoHolder) -> Unit {
    override fun invoke(it: DynamicModelEditorViewModel.ShareVideoHolder) {
        val dialog = ShareDynamicDialog()
        // The arguments are positional, so their order must match the params constructor: current
        // position, components, then dynamic method components.
        val args = ShareDynamicDialogArgs(
            ShareDynamicParams(it.currentPosition, it.componentsPos, it.dynamicMethodComponentsPos)
        )
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShareDynamicParams::class.java)) {
            bundle.putParcelable("params", args.params as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ShareDynamicParams::class.java)) {
                throw UnsupportedOperationException(
                    ShareDynamicParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("params", args.params as Serializable)
        }
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager)
    }
}
