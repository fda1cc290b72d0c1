/*
 * Turns a landmark selection request from the view model into a shown landmark bottom sheet. The
 * holder's options key and selected color are copied into a params object. That object goes into
 * the argument bundle under "params" as Parcelable, or else as Serializable, chosen by checking
 * the params class through reflection. If the class implements neither, an
 * UnsupportedOperationException is thrown and nothing is shown.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.os.Bundle
import android.os.Parcelable
import com.dravonor.model3d.show
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.SelectBodyLandmarkBottomSheet
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.SelectBodyLandmarkBottomSheetArgs
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.SelectBodyPartsParams
import java.io.Serializable

internal class ShowSelectBodyLandmarkSheet(private val activity: DynamicModelEditorActivity) :
    (DynamicModelEditorViewModel.SelectBodyPartsDataHolder) -> Unit {
    override fun invoke(it: DynamicModelEditorViewModel.SelectBodyPartsDataHolder) {
        val sheet = SelectBodyLandmarkBottomSheet()
        val args = SelectBodyLandmarkBottomSheetArgs(SelectBodyPartsParams(it.optionsKey, it.colorSelected))
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SelectBodyPartsParams::class.java)) {
            bundle.putParcelable("params", args.params as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(SelectBodyPartsParams::class.java)) {
                throw UnsupportedOperationException(
                    SelectBodyPartsParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("params", args.params as Serializable)
        }
        // Arguments are set before show so they are in place when the sheet is added.
        sheet.arguments = bundle
        sheet.show(activity.supportFragmentManager)
    }
}
