/*
 * Holds the launch arguments for the login/register screen and rebuilds them from a Bundle. Each
 * key that is missing falls back to the same default as the constructor.
 */
package com.dalletec.login_feature.screens

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginRegisterActivityArgs(
  val isSessionExpiredMode: Boolean = false,
  val emailReference: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginRegisterActivityArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(LoginRegisterActivityArgs::class.java.classLoader)
      val __isSessionExpiredMode : Boolean
      // The containsKey check keeps the default false when the key is absent.
      if (bundle.containsKey("isSessionExpiredMode")) {
        __isSessionExpiredMode = bundle.getBoolean("isSessionExpiredMode")
      } else {
        __isSessionExpiredMode = false
      }
      val __emailReference : String?
      if (bundle.containsKey("emailReference")) {
        // If the key is present but holds null, the result is still null.
        __emailReference = bundle.getString("emailReference")
      } else {
        __emailReference = null
      }
      return LoginRegisterActivityArgs(__isSessionExpiredMode, __emailReference)
    }
  }
}
