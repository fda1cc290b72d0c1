/*
 * Moves to the next step, passing an optional Bundle of arguments.
 */
package navigation

import android.os.Bundle

interface UserNavigation {
    fun navigateNext(bundle: Bundle?)
}
