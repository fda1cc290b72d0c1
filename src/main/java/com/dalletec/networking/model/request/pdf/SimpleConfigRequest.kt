/*
 * Supplies the PdfConfig colour as a hex string, written under colorHex; the class is open, so it
 * can be subclassed.
 */
package com.dalletec.networking.model.request.pdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import pdf.PdfConfig

@Keep
open class SimpleConfigRequest(
    @SerializedName("colorHex") override val colorHex: String
) : PdfConfig
