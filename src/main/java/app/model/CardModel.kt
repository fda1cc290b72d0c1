package app.model

/**
 * One card button; description is the English title. The image and colour fields may be absent.
 */
data class CardModel(
    val title: String,
    val description: String,
    val backgroundUrl: String?,
    val iconUrl: String?,
    val iconColor: String?,
    val backgroundColor: String?,
    val titleColor: String?,
    val deeplink: String,
    val analyticsEvent: String,
)
