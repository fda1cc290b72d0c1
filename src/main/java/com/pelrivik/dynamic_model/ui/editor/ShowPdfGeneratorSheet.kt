/*
 * Builds a new PDF generator bottom sheet for each params event and shows it on the activity's
 * fragment manager. The params go into the sheet's argument bundle as Parcelable or as
 * Serializable, depending on which interface the params class implements. This is checked by
 * reflection when the call runs. If the class implements neither, the call throws and the sheet is
 * never shown.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.os.Bundle
import android.os.Parcelable
import com.pelrivik.dynamic_model.ui.pdf.DynamicPdfGeneratorBottomSheet
import com.pelrivik.dynamic_model.ui.pdf.DynamicPdfGeneratorBottomSheetArgs
import com.dravonor.model3d.show
import peldebex.PeldeBexPdfParams
import java.io.Serializable

/**
 * Opens the PDF generator sheet with the received PeldeBexPdfParams stored under "params".
 */
internal class ShowPdfGeneratorSheet(private val activity: DynamicModelEditorActivity) :
    (PeldeBexPdfParams) -> Unit {
    override fun invoke(it: PeldeBexPdfParams) {
        val sheet = DynamicPdfGeneratorBottomSheet()
        val args = DynamicPdfGeneratorBottomSheetArgs(it)
        val bundle = Bundle()
        // Parcelable is checked first, so it wins if the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(PeldeBexPdfParams::class.java)) {
            bundle.putParcelable("params", args.params as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(PeldeBexPdfParams::class.java)) {
                throw UnsupportedOperationException(
                    PeldeBexPdfParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("params", args.params as Serializable)
        }
        sheet.arguments = bundle
        sheet.show(activity.supportFragmentManager)
    }
}
