/*
 * Keeps the user's purchase in a local database and builds the plan catalogue from the server
 * response. migrate, subscribeToPlan and restorePurchases write or clear rows through the DAO.
 * getCurrentPlan reads back the row keyed by the current user's uid. getBillingInfo maps the
 * networking response into promotions, plan groups and an optional banner. toEntity and toModel
 * convert between PurchasePlan and SubscriptionEntity.
 */
package com.dalletec.business.repository.subscription

import com.dalletec.business.service.user.UserService
import billing.NestedMapCollection
import billing.PlanItem
import billing.PlanSubscription
import com.pelrivik.commons.use_case.result
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.domain.model.plans.PurchasePlan
import plans.PlansDao
import app.billing.SubscriptionEntity
import org.koin.core.context.GlobalContext
import app.error.Result2 as Result
import plansapi.PlansNetworking
import app.model.BannerModel
import app.model.TagPromotionModel
import response.PlanResponse
import vg.KeyValueStore

class PlansRepositoryImpl(
    private val dao: PlansDao,
    private val networking: PlansNetworking,
    private val userService: UserService
) : SubscriptionRepository {

    override suspend fun restorePurchases() = unitResult {
        // Clears every stored purchase row; nothing is fetched or re-inserted here.
        dao.deleteAll()
    }

    // Moves a stored purchase from the key-value store into the database
    override suspend fun migrate() = unitResult {
        val koin = GlobalContext.get()
        val kv = koin.get<KeyValueStore>()
        // With nothing stored under the key, the call ends as a success with no database write.
        val plan = kv.get<PurchasePlan>("PURCHASE_V2") ?: return@unitResult
        dao.insert(plan.toEntity())
        // The key is removed only after the insert returns, so an insert that throws leaves the
        // purchase in the store for a later call.
        kv.remove("PURCHASE_V2")
    }

    override suspend fun getCurrentPlan() = result {
        // A missing user or uid ends in failWith rather than a null success, so Success(null)
        // always means the user has no stored purchase.
        val user = userService.getCurrentUser()
            ?: return@result failWith(shouldLog = false)
        val userUID = user.uid
            ?: return@result failWith(shouldLog = false)
        val current = dao.getByUid(userUID)?.toModel()
        Result.Success(current)
    }

    override suspend fun getBillingInfo() = result {
        val plans = networking.fetchSubscriptions()
        // A response without tagPromotions yields null promotions rather than an empty list.
        val promotions = plans.tagPromotions?.map { plan ->
            TagPromotionModel(
                tag = plan.tag,
                planType = PlanType.fromId(plan.planType),
                plans = plan.plans.map {
                    it.mapPlanPeriod()
                },
                description = plan.description
            )
        }
        val subscriptions = plans.subscriptions.map { plan ->
            PlanSubscription(
                description = plan.description,
                tags = plan.benefits,
                title = plan.name,
                periods = plan.plans.map {
                    it.mapPlanPeriod()
                },
                type = PlanType.fromId(plan.subscriptionId),
                extras = plan.details
            )
        }
        val bannerApi = plans.banner
        // The banner stays null when the response has none.
        val banner = bannerApi?.let {
            BannerModel(
                imageUrl = bannerApi.imageUrl,
                deeplink = bannerApi.deeplink,
            )
        }

        val model = NestedMapCollection(
            tagPromotions = promotions,
            planGroups = subscriptions,
            banner = banner,
        )
        Result.Success(model)
    }

    override suspend fun subscribeToPlan(purchasePlan: PurchasePlan) = unitResult{
        dao.insert(purchasePlan.toEntity())
    }

    private fun PlanResponse.mapPlanPeriod(): PlanItem {
        return PlanItem(
            offerTag = name,
            subtitle = this.description,
            periodType = PlanPeriodType.values().first { it.id == id },
        )
    }

    private fun PurchasePlan.toEntity(): SubscriptionEntity {
        return SubscriptionEntity(
            id = userUID,
            sku = sku,
            tag = tag,
            period = period.orEmpty(),
            isAcknowledged = isAcknowledged,
            isActive = isActive,
            purchaseTime = purchaseTime,
            purchaseToken = purchaseToken,
            orderId = orderId,
            userEmail = userEmail,
            shouldSync = shouldSync,
            isPartner = isPartner,
        )
    }

    private fun SubscriptionEntity.toModel(): PurchasePlan {
        return PurchasePlan(
            userUID = id,
            sku = sku,
            tag = tag,
            period = period,
            purchaseTime = purchaseTime,
            isAcknowledged = isAcknowledged,
            purchaseToken = purchaseToken,
            isActive = isActive,
            userEmail = userEmail,
            orderId = orderId,
            shouldSync = shouldSync,
            isPartner = isPartner,
        )
    }
}
