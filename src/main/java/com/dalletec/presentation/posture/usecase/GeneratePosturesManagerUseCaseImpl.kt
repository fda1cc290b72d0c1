/*
 * Supplies posture evaluators by picking from fixed lists of builders and building each one
 * against the app context. Lookup by id searches the current list and then the older one, and
 * builds without a plan flag. The two listing calls read the active plan on the IO context and
 * mark a builder enabled when the plan's feature ids include its own. They return enabled
 * evaluators ahead of disabled ones.
 */
package com.dalletec.presentation.posture.usecase

import android.content.Context
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.presentation.posture.v1.AnteriorV1PostureManagerBuilder
import com.dalletec.presentation.posture.v1.FreeModeV1PostureManagerBuilder
import com.dalletec.presentation.posture.v1.LeftSideSittingV1PostureManagerBuilder
import com.dalletec.presentation.posture.v1.LeftSideV1PostureManagerBuilder
import com.dalletec.presentation.posture.v1.PhotoGoniometerV1PostureManagerBuilder
import com.dalletec.presentation.posture.v1.PosteriorPostureV1ManagerBuilder
import com.dalletec.presentation.posture.v1.RightSideSittingV1PostureManagerBuilder
import com.dalletec.presentation.posture.v1.RightSideV1PostureManagerBuilder
import com.dalletec.presentation.posture.v2.AnteriorV2PostureManagerBuilder
import com.dalletec.presentation.posture.v2.LeftSideSittingV2PostureManagerBuilder
import com.dalletec.presentation.posture.v2.LeftSideV2PostureManagerBuilder
import com.dalletec.presentation.posture.v2.PosteriorPostureV2ManagerBuilder
import com.dalletec.presentation.posture.v2.RightSideSittingV2PostureManagerBuilder
import com.dalletec.presentation.posture.v2.RightSideV2PostureManagerBuilder

class GeneratePosturesManagerUseCaseImpl(
    private val context: Context,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
) : PostureFeatureRepository {

    /**
     * Builders for current postures, created once on first use and reused; id lookups search this
     * list before the older one.
     */
    private val allPostures: List<PostureInfoBuilder> by lazy {
        listOf(
            AnteriorV2PostureManagerBuilder(),
            PosteriorPostureV2ManagerBuilder(),
            FreeModeV1PostureManagerBuilder(),
            LeftSideV2PostureManagerBuilder(),
            RightSideV2PostureManagerBuilder(),
            LeftSideSittingV2PostureManagerBuilder(),
            RightSideSittingV2PostureManagerBuilder()
        )
    }

    /**
     * Older builders: getFeatures lists only these, while id lookups fall back to them after the
     * current list.
     */
    private val allDeprecatedPostures: List<PostureInfoBuilder> by lazy {
        listOf(
            PhotoGoniometerV1PostureManagerBuilder(),
            AnteriorV1PostureManagerBuilder(),
            PosteriorPostureV1ManagerBuilder(),
            LeftSideV1PostureManagerBuilder(),
            LeftSideSittingV1PostureManagerBuilder(),
            RightSideV1PostureManagerBuilder(),
            RightSideSittingV1PostureManagerBuilder(),
        )
    }

    /**
     * Throws NoSuchElementException when no builder has the id; if both lists held the id, the
     * current builder wins because its list comes first.
     */
    override fun findFeature(id: PostureFeatureId): PostureEvaluator {
        return (allPostures + allDeprecatedPostures).first { it.getFeatureInfo().featureId == id }
            .build(context)
    }

    /**
     * Calls build on the older builders on every call and fetches the plan again each time, so a
     * plan change shows on the next call.
     */
    override suspend fun getFeatures(onlyWithIA: Boolean): List<PostureEvaluator> =
        withIOContext {
            val currentPlan: PlanType = fetchLocalActivePlanUseCase(UseCaseV1.NoParams)
            val planFeatures = currentPlan.planConfigFor().featureIds
            allDeprecatedPostures
                .asSequence()
                .filter { onlyWithIA.not() || it.getFeatureInfo().hasIA == onlyWithIA }
                .map {
                    // The second argument is true only for ids listed in the active plan's config.
                    it.build(context, planFeatures.contains(it.getFeatureInfo().featureId))
                }
                .toList()
                // enabled features first, then the disabled ones
                .let { features -> features.filter { it.info.isEnabled } + features.filter { it.info.isEnabled.not() } }
        }

    /**
     * Same flow as getFeatures, but over the current builders only.
     */
    override suspend fun getAllFeatures(onlyWithIA: Boolean): List<PostureEvaluator> =
        withIOContext {
            val currentPlan: PlanType = fetchLocalActivePlanUseCase(UseCaseV1.NoParams)
            val planFeatures = currentPlan.planConfigFor().featureIds
            allPostures
                .asSequence()
                .filter { onlyWithIA.not() || it.getFeatureInfo().hasIA == onlyWithIA }
                .map {
                    it.build(context, planFeatures.contains(it.getFeatureInfo().featureId))
                }
                .toList()
                // enabled features first, then the disabled ones
                .let { features -> features.filter { it.info.isEnabled } + features.filter { it.info.isEnabled.not() } }
        }

    /**
     * Suspending form of findFeature, with the same search and failure, run on the IO context.
     */
    override suspend fun getFeature(id: PostureFeatureId): PostureEvaluator =
        withIOContext {
            (allPostures + allDeprecatedPostures).first { it.getFeatureInfo().featureId == id }
                .build(context)
        }
}
