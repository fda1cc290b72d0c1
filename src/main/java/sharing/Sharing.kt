/*
 * Shares app files with other apps through content uris. shareFile wraps the FileProvider uri in a
 * send intent and grants the receiver read access to it. FileProvider.getUriForFile throws
 * IllegalArgumentException for a file outside the paths the provider is configured to share.
 */
package sharing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

// Content uri of an app file, served by the app's FileProvider ("<package>.fileprovider").
fun getFileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

// Opens the system share sheet for the file, with read access granted to the chosen app.
fun shareFile(context: Context, file: File, mimeType: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_STREAM, getFileUri(context, file))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // A null chooser title leaves the system's default title.
    context.startActivity(Intent.createChooser(intent, null))
}

/**
 * Shorthand for shareFile with the activity as context; any mime type passes through unchanged.
 */
fun Activity.startImageShare(file: File, mimeType: String) = shareFile(this, file, mimeType)
