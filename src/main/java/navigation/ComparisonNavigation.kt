/*
 * Navigation started from the comparison screen; the patient may be null, and the posture and
 * dynamic routes take the media file together with its model.
 */
package navigation

import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import java.io.File

interface ComparisonNavigation {
    fun openEditPatient(patient: Patient?)
    fun openPdfExport(patient: Patient?)
    fun openPosture(postureId: PostureFeatureId, imageFile: File, postureModel: PostureModel)
    fun openDynamic(videoFile: File, dynamicModel: DynamicModel)
}
