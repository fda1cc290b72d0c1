/*
 * Groups a promotion tag with a plan type, its plans and an optional description.
 */
package app.model

import billing.PlanItem
import com.dalletec.domain.model.plans.PlanType

data class TagPromotionModel(
    val tag: String,
    val planType: PlanType,
    val plans: List<PlanItem>,
    val description: String?
)
