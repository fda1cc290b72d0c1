/*
 * Applies NavigateAnimBlock's default animations to a NavOptionsBuilder, for use as navigation
 * options.
 */
package com.dalletec.presentation.commons.extensions

import androidx.navigation.NavOptionsBuilder

internal object NavigateOptionsBlock : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.anim(NavigateAnimBlock)
    }
}
