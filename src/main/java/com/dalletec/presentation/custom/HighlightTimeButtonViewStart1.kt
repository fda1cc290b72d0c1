/*
 * Wraps a ColorSelectionView as a suspend callable; each call reads the view and the default
 * value, then throws NullPointerException.
 */
package com.dalletec.presentation.custom

import kotlinx.coroutines.CoroutineScope

internal class HighlightTimeButtonViewStart1(
    private val colorSelectionView: ColorSelectionView,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val c = colorSelectionView
        val res = ColorSelectionView.DEFAULT_VALUE
        throw NullPointerException()
    }
}
