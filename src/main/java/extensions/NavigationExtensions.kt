/*
 * Parses the address into a Uri and starts an ACTION_VIEW intent from the activity.
 */
package extensions

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the link outside the app, in whatever handles it (usually the browser).
 */
fun AppCompatActivity.navigateTo(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
