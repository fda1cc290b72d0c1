/*
 * Routes to the 3D posture views and to the patient comparison; the feet view returns its result
 * through the launcher, and the params, holder and patient may be null.
 */
package navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.dialog.PostureFeatureResult
import app.dialog.PostureModelHolder
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel

interface Posture3DNavigation {
    fun openPosture3D(params: PostureFeatureResult?)
    fun openPostureFeet3DForResult(holder: PostureModelHolder?, startForResult: ActivityResultLauncher<Intent>)
    fun openPatientComparisonWithModel(patient: Patient?, postureModel: PostureModel)
}
