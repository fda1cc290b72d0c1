package com.dalletec.networking.model.request.pdf

import androidx.annotation.Keep
import be.b_2
import pdf.PdfConfig

/**
 * Open, with an open colorHex, so subclasses can override the colour.
 */
@Keep
open class SimpleConfigRequest(
    @b_2("colorHex") open val colorHex: String
) : PdfConfig
