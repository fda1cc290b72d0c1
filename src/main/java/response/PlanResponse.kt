package response

import com.google.gson.annotations.SerializedName

/**
 * One period of a plan; id names its PlanPeriodType.
 */
data class PlanResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null
)
