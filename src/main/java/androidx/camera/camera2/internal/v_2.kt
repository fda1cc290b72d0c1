package androidx.camera.camera2.internal

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import java.io.File

/**
 * The app's own observer of the feedback screen's attached image (not a camera class): once a
 * picture is attached it fills the upload card, cropped, instead of sitting padded like the
 * upload icon.
 */
class v_2(private val activity: FeedbackActivity) : Observer<File?> {
    override fun onChanged(value: File?) {
        if (value != null) activity.binding.ivUploadImage.apply {
            setPadding(0, 0, 0, 0)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
