/*
 * Reads the info dialog's single required navigation argument out of a Bundle.
 */
package com.dalletec.presentation.custom.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class InfoDialogArgs(val params: InfoDialog.Params) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogArgs {
            // The class loader must be set before the Parcelable is read, or unparcelling
            // InfoDialog.Params can fail.
            bundle.setClassLoader(InfoDialogArgs::class.java.classLoader)
            // A missing key and a null value both end in IllegalArgumentException.
            if (!bundle.containsKey("params")) {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            val params = bundle.getParcelable<InfoDialog.Params>("params")
                ?: throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
            return InfoDialogArgs(params)
        }
    }
}
