/*
 * Warning content with localized and English text pairs, plus optional colours, image, analytics
 * event, deep link and button labels.
 */
package app.model

import com.dalletec.domain.model.WarningUserType

data class WarningSectionModel(
    val id: String,
    val title: String,
    val englishTitle: String,
    val description: String,
    val englishDescription: String,
    val backgroundColorHex: String?,
    val textColorHex: String?,
    val userType: WarningUserType,
    val imageUrl: String?,
    val analyticsEvent: String?,
    val deepLink: String?,
    val button: String?,
    val englishButton: String?,
)
