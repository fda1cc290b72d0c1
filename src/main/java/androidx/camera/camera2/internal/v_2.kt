/*
 * Observer that acts on whichever screen built it.
 */
package androidx.camera.camera2.internal

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.dalletec.posture.R
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import com.dalletec.presentation.ui.patients.PatientsFragment
import java.io.File

/**
 * The app's own observer (not a camera class), merged for two screens:
 * - the feedback screen's attached image: once a picture is attached it fills the upload card,
 *   cropped, instead of sitting padded like the upload icon;
 * - the patients screen's loading state: its loading view shows while the patients load.
 */
class v_2 private constructor(private val owner: Any) : Observer<Any?> {

    constructor(activity: FeedbackActivity) : this(activity as Any)

    constructor(fragment: PatientsFragment) : this(fragment as Any)

    override fun onChanged(value: Any?) {
        // The private constructor is called only by the two typed ones, so owner is always one of
        // these types. A non-File value leaves the feedback image unchanged. On the patients
        // screen only a Boolean true shows loadingView; anything else hides it as GONE, and
        // nothing happens while the fragment has no view.
        when (owner) {
            is FeedbackActivity -> if (value is File) owner.binding.ivUploadImage.apply {
                setPadding(0, 0, 0, 0)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            is PatientsFragment -> owner.view?.findViewById<View>(R.id.loadingView)?.visibility =
                if (value == true) View.VISIBLE else View.GONE
        }
    }
}
