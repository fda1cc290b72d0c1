package billing

import com.dalletec.domain.model.plans.PlanType

/**
 * One plan of the catalogue with its billing periods.
 */
data class PlanSubscription(
    val title: String,
    val description: String?,
    val tags: List<String>,
    val extras: List<String>?,
    val periods: List<PlanItem>,
    val type: PlanType,
)
