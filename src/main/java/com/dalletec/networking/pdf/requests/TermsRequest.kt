/*
 * Gson request body that sends the chosen TermsType under the JSON key termType.
 */
package com.dalletec.networking.pdf.requests

import androidx.annotation.Keep
import com.dalletec.domain.model.TermsType
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class TermsRequest(
    @JsonKey("termType")
    val termType: TermsType
)
