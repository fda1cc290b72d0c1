package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import pdf.PdfConfig

/**
 * Top-level squat PDF payload pairing user info and config with squat data.
 */
@Keep
class SquatPdfRequest constructor(
    @b_2("userInfo") val userInfo: UserInfoRequest,
    @b_2("config") val config: PdfConfig,
    @b_2("data") val data: SquatDataRequest
)
