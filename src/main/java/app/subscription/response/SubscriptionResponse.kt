/*
 * Maps one subscription from a JSON response parsed by Gson: identifier, name, benefits and plans,
 * plus a nullable description and nullable details.
 */
package app.subscription.response

import com.google.gson.annotations.SerializedName
import response.PlanResponse as Plan

data class SubscriptionResponse(
    @SerializedName("description") val description: String? = null,
    @SerializedName("benefits") val benefits: List<String>,
    @SerializedName("subscriptionId") val subscriptionId: String,
    @SerializedName("name") val name: String,
    @SerializedName("plans") val plans: List<Plan>,
    @SerializedName("details") val details: List<String>? = null
)
