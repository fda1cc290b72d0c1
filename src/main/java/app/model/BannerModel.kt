package app.model

/**
 * Both the image URL and the deeplink are required, non-null strings.
 * Home banners also carry a title (description is its English copy) and an analytics event.
 */
data class BannerModel(
    val imageUrl: String,
    val deeplink: String,
    val title: String? = null,
    val description: String? = null,
    val analyticsEvent: String? = null,
)
