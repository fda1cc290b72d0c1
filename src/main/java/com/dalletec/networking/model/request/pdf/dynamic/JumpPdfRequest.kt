/*
 * Top-level jump PDF payload that nests the user info, a PdfConfig and the JumpDataRequest under
 * userInfo, config and data.
 */
package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import pdf.PdfConfig

/**
 * config is typed as the PdfConfig interface, so any implementation, such as SimpleConfigRequest,
 * can be passed.
 */
@Keep
class JumpPdfRequest(
    @SerializedName("userInfo") val userInfo: UserInfoRequest,
    @SerializedName("config") val config: PdfConfig,
    @SerializedName("data") val data: JumpDataRequest
)
