package promotion

import com.google.gson.annotations.SerializedName
import response.PlanResponse

/**
 * Plans offered under one tag; planType is the id of a PlanType.
 */
data class TagPromotion(
    @SerializedName("tag") val tag: String,
    @SerializedName("planType") val planType: String? = null,
    @SerializedName("plans") val plans: List<PlanResponse>,
    @SerializedName("description") val description: String? = null
)
