package app.model

/**
 * Both the image URL and the deeplink are required, non-null strings.
 */
data class BannerModel(
    val imageUrl: String,
    val deeplink: String
)
