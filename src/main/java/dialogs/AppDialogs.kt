/*
 * Extension that shows an AlertDialog with only an OK button, titled with the app's label.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

// The app's own dialog over the activity: its name and the installed version.
fun Activity.showAppDialog() {
    // versionName is read from the installed package, so the text matches the build on the device.
    val version = packageManager.getPackageInfo(packageName, 0).versionName
    AlertDialog.Builder(this)
        .setTitle(applicationInfo.loadLabel(packageManager))
        .setMessage(version)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
