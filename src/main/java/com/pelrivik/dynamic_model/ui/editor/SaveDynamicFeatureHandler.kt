/*
 * Opens the save dialog for the dynamic model held in the view model's save data holder. The model
 * is wrapped in the dialog's argument class and written into a new bundle under the key
 * dynamicModel. That bundle is set as the dialog's arguments before the dialog is shown on the
 * activity's fragment manager.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.os.Bundle
import android.os.Parcelable
import com.dravonor.model3d.showIfNotOpen
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.presentation.custom.dialog.save.SaveDynamicFeatureDialog
import com.dalletec.presentation.custom.dialog.save.SaveDynamicFeatureDialogArgs
import java.io.Serializable

class SaveDynamicFeatureHandler(private val activity: DynamicModelEditorActivity) : (DynamicModelEditorViewModel.SaveDataHolder) -> Unit {
    override fun invoke(it: DynamicModelEditorViewModel.SaveDataHolder) {
        with(it) {
            val dialog = SaveDynamicFeatureDialog()
            val args = SaveDynamicFeatureDialogArgs(dynamicModel)
            // The model goes into the dialog's arguments as Parcelable or, failing that, as Serializable
            val bundle = Bundle()
            // The check tests the DynamicModel class itself, not the instance, so every call takes
            // the same branch; Parcelable is chosen when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(DynamicModel::class.java)) {
                bundle.putParcelable("dynamicModel", args.dynamicModel as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(DynamicModel::class.java)) {
                    // When neither interface applies, this throws before the dialog is ever shown.
                    throw UnsupportedOperationException(
                        DynamicModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                bundle.putSerializable("dynamicModel", args.dynamicModel as Serializable)
            }
            dialog.arguments = bundle
            dialog.showIfNotOpen(activity.supportFragmentManager)
        }
    }
}
