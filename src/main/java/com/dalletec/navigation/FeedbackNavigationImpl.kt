/*
 * Implements ActionHolder so that running the held action opens the feedback screen through
 * navigateTo.
 */
package com.dalletec.navigation

import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import navigation.ActionHolder

class FeedbackNavigationImpl : ActionHolder, BaseNavigation() {
    override fun execute() {
        navigateTo(FeedbackActivity::class)
    }
}
