/*
 * Navigation action to the migration destination that carries uid and token as string arguments in
 * its bundle.
 */
package com.dalletec.login_feature.screens

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalletec.posture.R

data class ActionToMigration(
        val uid: String,
        val token: String,
) : NavDirections {
    /**
     * Resolves to the generated resource id of the migration action.
     */
    override fun getActionId(): Int = R.id.action_to_migration

    override fun getArguments(): Bundle =
        Bundle().apply {
            putString("uid", uid)
            putString("token", token)
        }
}
