/*
 * Sets the default enter, exit, pop-enter and pop-exit navigation animations on an AnimBuilder, as
 * a reusable function object.
 */
package com.dalletec.presentation.commons.extensions

import androidx.navigation.AnimBuilder
import com.dalletec.posture.R

internal object NavigateAnimBlock : (AnimBuilder) -> Unit {
    override fun invoke(p1: AnimBuilder) {
        p1.enter = R.anim.nav_default_enter_anim
        p1.exit = R.anim.nav_default_exit_anim
        p1.popEnter = R.anim.nav_default_pop_enter_anim
        p1.popExit = R.anim.nav_default_pop_exit_anim
    }
}
