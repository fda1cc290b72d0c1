/*
 * Shows a body side selection bottom sheet on the activity for each list of body sides emitted.
 * The list is passed on as received, even when it is empty. Its params land in the bundle under
 * "params" before the sheet is shown on the activity's fragment manager.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.os.Bundle
import android.os.Parcelable
import com.dravonor.model3d.show
import com.dalletec.domain.model.BodySide
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side.SelectBodySideBottomSheet
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side.SelectBodySideBottomSheetArgs
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side.SelectBodiesSidesParams
import java.io.Serializable

/**
 * Opens the body side sheet, wrapping the received sides in SelectBodiesSidesParams.
 */
internal class ShowSelectBodySideSheet(private val activity: DynamicModelEditorActivity) :
    (List<BodySide>) -> Unit {
    override fun invoke(it: List<BodySide>) {
        val sheet = SelectBodySideBottomSheet()
        val args = SelectBodySideBottomSheetArgs(SelectBodiesSidesParams(it))
        val bundle = Bundle()
        // Reflection on the params class picks the bundle method: Parcelable first, then
        // Serializable. Each cast runs only in the branch whose check passed.
        if (Parcelable::class.java.isAssignableFrom(SelectBodiesSidesParams::class.java)) {
            bundle.putParcelable("params", args.params as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(SelectBodiesSidesParams::class.java)) {
                // If the class implements neither interface, the sheet cannot be given its params,
                // so the call throws instead of showing it.
                throw UnsupportedOperationException(
                    SelectBodiesSidesParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("params", args.params as Serializable)
        }
        sheet.arguments = bundle
        sheet.show(activity.supportFragmentManager)
    }
}
