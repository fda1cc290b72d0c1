/*
 * Holds the report color and two print switches used as the config of the detailed posture PDF
 * request.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import pdf.PdfConfig

/**
 * Both switches default to false when omitted, and the Kotlin names differ from their JSON keys,
 * such as shouldPrintComparison to "printComparison".
 */
@Keep
class PrimeConfigRequest(
    @JsonField("colorHex")
    override val colorHex: String,
    @JsonField("printPossibleCauses")
    val shouldPrintPossibleCauses: Boolean = false,
    @JsonField("printComparison")
    val shouldPrintComparison: Boolean = false
) : PdfConfig
