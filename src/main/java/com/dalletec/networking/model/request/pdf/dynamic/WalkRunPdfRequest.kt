/*
 * Top-level walk/run PDF payload that nests the user info, a PdfConfig and the WalkRunDataRequest
 * under userInfo, config and data.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import pdf.PdfConfig

@Keep
class WalkRunPdfRequest(
    @SerializedName("userInfo") val userInfo: UserInfoRequest,
    @SerializedName("config") val config: PdfConfig,
    @SerializedName("data") val data: WalkRunDataRequest
)
