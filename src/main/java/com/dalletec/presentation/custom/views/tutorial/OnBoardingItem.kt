/*
 * Describes the steps of an onboarding tutorial as a sealed hierarchy. Every item hands the base
 * class a title resource, an optional subtitle resource, a shape-resolver type, a highlight shape
 * and an optional callback. The subclasses differ in what they point at: one view id, a list of
 * view ids, an optional drawable, or bare tags. Because the class is sealed, a `when` over
 * OnBoardingItem can cover every subclass without an else branch.
 */
package com.dalletec.presentation.custom.views.tutorial

import com.dalletec.presentation.custom.views.TransparentShape

/**
 * Every field except textRes is nullable, so the tag-only subclasses can pass 0 and nulls for all
 * of them.
 */
sealed class OnBoardingItem(
    val textRes: Int,
    val subtitleRes: Int?,
    val resolverType: TransparentShape.ShapesResolverType?,
    val shape: OnBoardingItemShape?,
    val action: ((OnBoardingItem) -> Unit)?
) {

    /**
     * It passes 0 as the text resource and null for everything else, so it carries only its list
     * of tags.
     */
    class PlaceholderOnBoardingItem protected constructor(val tags: List<Any>) : OnBoardingItem(0, null, null, null, null)

    /**
     * Like the placeholder item, it holds nothing but one tag, with 0 and nulls given to the base
     * class.
     */
    class EmptyOnBoardingItem protected constructor(val tag: Any) : OnBoardingItem(0, null, null, null, null)

    /**
     * Highlights a single view by id. By default it uses the MERGE resolver and the
     * ROUNDED_SQUARED shape, and has no description and no action.
     */
    class IndexedOnBoardingItem(
        val viewId: Int,
        titleRes: Int,
        descriptionRes: Int? = null,
        resolverType: TransparentShape.ShapesResolverType = TransparentShape.ShapesResolverType.MERGE,
        shape: OnBoardingItemShape = OnBoardingItemShape.ROUNDED_SQUARED,
        action: ((OnBoardingItem) -> Unit)? = null
    ) : OnBoardingItem(titleRes, descriptionRes, resolverType, shape, action) {
        /**
         * Maps positional id, title and description onto the named parameters, so the resolver,
         * shape and action keep their defaults.
         */
        constructor(id: Int, titlePageRes: Int, descriptionPageRes: Int? = null) :
            this(viewId = id, titleRes = titlePageRes, descriptionRes = descriptionPageRes)
    }

    // subtitleRes and action are accepted but not used by this item
    class IdsOnBoardingItem(
        val viewIds: List<Int>,
        titleRes: Int,
        descriptionRes: Int? = null,
        resolverType: TransparentShape.ShapesResolverType = TransparentShape.ShapesResolverType.MERGE,
        shape: OnBoardingItemShape = OnBoardingItemShape.ROUNDED_SQUARED,
        action: ((OnBoardingItem) -> Unit)? = null
    ) : OnBoardingItem(titleRes, null, resolverType, shape, null)

    // action is accepted but not used by this item
    class IdOnBoardingItem(
        val drawableRes: Int? = null,
        titleRes: Int,
        descriptionRes: Int? = null,
        resolverType: TransparentShape.ShapesResolverType = TransparentShape.ShapesResolverType.MERGE,
        action: ((OnBoardingItem) -> Unit)? = null
    ) : OnBoardingItem(titleRes, descriptionRes, resolverType, OnBoardingItemShape.ROUNDED_SQUARED, null) {
        /**
         * Builds an item with only a title, so drawableRes and the description stay null and the
         * resolver stays MERGE. The shape is fixed to ROUNDED_SQUARED whichever constructor is
         * used.
         */
        constructor(titlePageRes: Int) : this(titleRes = titlePageRes)
    }

}
