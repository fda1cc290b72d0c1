/*
 * Checks a Bundle key after giving the bundle the class loader of a chosen class.
 */
package posture.navigation

import android.os.Bundle

object BundleUtils {
    @JvmStatic
    fun containsKeyWithClassLoader(
        bundle: Bundle,
        bundleIdentifier: String?,
        classToCheck: Class<*>,
        key: String
    ): Boolean{
        bundle.classLoader = classToCheck.classLoader
        return bundle.containsKey(key)
    }
}
