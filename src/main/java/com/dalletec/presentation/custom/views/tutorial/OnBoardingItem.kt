package com.dalletec.presentation.custom.views.tutorial

import com.dalletec.presentation.custom.views.TransparentShape

/**
 * Data for one onboarding step. Subclasses differ in how the highlighted target is given: by
 * index, by a list of ids, or by one optional id.
 */
internal sealed class OnBoardingItem(
    val textRes: Int,
    val subtitleRes: Int?,
    val resolverType: TransparentShape.ShapesResolverType?,
    val shape: OnBoardingItemShape?,
    val action: ((OnBoardingItem) -> Unit)?
) {

    /**
     * Carries no text (0) and no subtitle, shape, resolver or action.
     */
    class PlaceholderOnBoardingItem protected constructor() : OnBoardingItem(0, null, null, null, null)

    class EmptyOnBoardingItem protected constructor() : OnBoardingItem(0, null, null, null, null)

    /**
     * Defaults give a merged, rounded-square highlight with no subtitle or action.
     */
    class IndexedOnBoardingItem(
        val index: Int,
        textRes: Int,
        subtitleRes: Int? = null,
        resolverType: TransparentShape.ShapesResolverType = TransparentShape.ShapesResolverType.MERGE,
        shape: OnBoardingItemShape = OnBoardingItemShape.ROUNDED_SQUARED,
        action: ((OnBoardingItem) -> Unit)? = null
    ) : OnBoardingItem(textRes, subtitleRes, resolverType, shape, action)

    // subtitleRes and action are accepted but not used by this item
    class IdsOnBoardingItem(
        val ids: List<Int>,
        textRes: Int,
        subtitleRes: Int? = null,
        resolverType: TransparentShape.ShapesResolverType = TransparentShape.ShapesResolverType.MERGE,
        shape: OnBoardingItemShape = OnBoardingItemShape.ROUNDED_SQUARED,
        action: ((OnBoardingItem) -> Unit)? = null
    ) : OnBoardingItem(textRes, null, resolverType, shape, null)

    // action is accepted but not used by this item
    class IdOnBoardingItem(
        val id: Int? = null,
        textRes: Int,
        subtitleRes: Int? = null,
        resolverType: TransparentShape.ShapesResolverType = TransparentShape.ShapesResolverType.MERGE,
        action: ((OnBoardingItem) -> Unit)? = null
    ) : OnBoardingItem(textRes, subtitleRes, resolverType, OnBoardingItemShape.ROUNDED_SQUARED, null)

}
