/*
 * Static helpers callable from Java: two that turn a null list into an empty one, and two that
 * hand a Uri to another app through ACTION_VIEW.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Null-safe list helpers for the sync use cases.
 */
object ListUtils {
    /**
     * A copy of the list, so the caller can change the store while it walks the items; null gives
     * an empty list.
     */
    @JvmStatic
    fun <T> toList(list: List<T>?): List<T> = list?.toList() ?: emptyList()

    /**
     * Unlike toList, this returns the same list object when it isn't null, so later changes to
     * that list show through.
     */
    @JvmStatic
    fun <T> listOrEmpty(list: List<T>?): List<T> = list ?: emptyList()

    /**
     * Opens the address in whatever app handles it (a browser, or the site's own app).
     */
    @JvmStatic
    fun open(context: Context, url: String) {
        // Without FLAG_ACTIVITY_NEW_TASK, this start needs an activity context, and it throws
        // ActivityNotFoundException when no app handles the Uri.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens an app file in whatever app views its type, with read access granted to it.
     */
    @JvmStatic
    fun openFile(context: Context, file: File, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(sharing.getFileUri(context, file), mimeType)
            // The read grant covers only the data Uri set on this intent.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
    }
}
