/*
 * Goes to the 3D view or to the upgrade screen.
 */
package navigation

import app.dialog.PostureFeatureResult

interface Posture3DPlansNavigation {
    fun navigateTo(params: PostureFeatureResult?)
    fun navigateToUpgrade()
}
