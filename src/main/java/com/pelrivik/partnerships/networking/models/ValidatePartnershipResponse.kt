package com.pelrivik.partnerships.networking.models

import androidx.annotation.Keep

/**
 * The answer of the partnership validation; the repository only needs the call to return
 * without throwing, so no field of it is read.
 */
@Keep
class ValidatePartnershipResponse
