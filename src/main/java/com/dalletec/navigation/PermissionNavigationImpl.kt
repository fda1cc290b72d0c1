/*
 * Calls finishAllActivities first and then opens the permission screen with navigateTo, in the
 * same order UserNavigationImpl uses for its PERMISSION step.
 */
package com.dalletec.navigation

import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.PermissionActivity
import navigation.PermissionNavigation

class PermissionNavigationImpl : PermissionNavigation, BaseNavigation() {
    override fun navigate() {
        finishAllActivities()
        navigateTo(PermissionActivity::class)
    }
}
