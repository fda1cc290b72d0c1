package billing

import com.dalletec.domain.model.plans.PlanPeriodType

/**
 * One billing period of a plan; offerTag names the store offer to buy for it.
 */
data class PlanItem(
    val periodType: PlanPeriodType,
    val subtitle: String?,
    val offerTag: String?,
)
