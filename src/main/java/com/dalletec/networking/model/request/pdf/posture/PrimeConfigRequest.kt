package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import json.JsonField
import config.PdfConfig

@Keep
class PrimeConfigRequest(
    @JsonField("colorHex")
    override val colorHex: String,
    @JsonField("printPossibleCauses")
    val printPossibleCauses: Boolean = false,
    @JsonField("printComparison")
    val printComparison: Boolean = false
) : PdfConfig
