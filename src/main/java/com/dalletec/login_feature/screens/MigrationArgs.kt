/*
 * Navigation arguments of the migration screen, rebuilt from a Bundle by fromBundle.
 */
package com.dalletec.login_feature.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class MigrationArgs(
  val uid: String,
  val token: String
) : NavArgs {
  companion object {
    /**
     * Reads the keys ActionToMigration writes; both are required.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): MigrationArgs {
      bundle.setClassLoader(MigrationArgs::class.java.classLoader)
      // A missing or null string throws IllegalArgumentException naming the key; uid is checked
      // before token.
      val uid = requireNotNull(bundle.getString("uid")) { "Argument \"uid\" is missing" }
      val token = requireNotNull(bundle.getString("token")) { "Argument \"token\" is missing" }
      return MigrationArgs(uid, token)
    }
  }
}
