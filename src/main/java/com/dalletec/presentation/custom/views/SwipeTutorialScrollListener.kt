package com.dalletec.presentation.custom.views

import androidx.recyclerview.widget.RecyclerView
import com.dalletec.presentation.commons.RecyclerScrollListener

/**
 * Being a function type, an instance fits wherever a (RecyclerScrollListener) -> Unit callback is
 * expected.
 */
internal class SwipeTutorialScrollListener(
	outer: SwipeTutorialView,
	private val recyclerView: RecyclerView
) : (RecyclerScrollListener) -> Unit {
	override fun invoke(it: RecyclerScrollListener) {
		// The tutorial view is not kept by this listener, so every scroll event fails
		throw NullPointerException()
	}
}
