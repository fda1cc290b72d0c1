package billing

import app.model.BannerModel
import app.model.TagPromotionModel

/**
 * The plans catalogue from the server: the plan groups, the promotions for purchase tags and an
 * optional banner.
 */
data class NestedMapCollection(
    val tagPromotions: List<TagPromotionModel>?,
    val planGroups: List<PlanSubscription>,
    val banner: BannerModel?,
)
