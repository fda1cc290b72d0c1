/*
 * Describes a warning banner with texts in two languages, colours, target user type and optional
 * image, analytics event, deep link and button label.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep
import com.dalletec.domain.model.WarningUserType

/**
 * colorInt and textColorInt hold packed colour integers.
 */
@Keep
class WarningRequest(
    val id: String,
    val title: String,
    val englishTitle: String,
    val description: String,
    val englishDescription: String,
    val colorInt: Int,
    val textColorInt: Int,
    val userType: WarningUserType,
    val imageUrl: String?,
    val analyticsEvent: String?,
    val deepLink: String?,
    val button: String?,
    val englishButton: String? = null
)
