/*
 * Top-level squat PDF payload that nests the user info, a PdfConfig and the SquatDataRequest under
 * userInfo, config and data, the same keys the jump and walk/run wrappers use.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import pdf.PdfConfig

@Keep
class SquatPdfRequest constructor(
    @SerializedName("userInfo") val userInfo: UserInfoRequest,
    @SerializedName("config") val config: PdfConfig,
    @SerializedName("data") val data: SquatDataRequest
)
