/*
 * Starts the editor with a request code, then passes the editor's result code, output file and
 * MIME type on.
 */
package navigation

import com.dalletec.domain.posture.PostureFeatureId
import java.io.File

interface PostureEditorNavigation {
    fun openPostureEditorForResult(requestCode: Int, postureId: PostureFeatureId, imageFile: File)
    fun navigateToResult(resultCode: Int, file: File, mimeType: String)
}
