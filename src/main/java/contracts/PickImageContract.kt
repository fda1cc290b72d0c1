/*
 * An ActivityResultContract that pairs a GET_CONTENT request with parsing of the returned Uri.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system picker for content of the given MIME type (an image type here); the result is the
 * picked content's Uri, or null when the picker is cancelled.
 */
class PickImageContract : ActivityResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)

    /**
     * Any result code other than RESULT_OK, or an OK result with no intent, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
