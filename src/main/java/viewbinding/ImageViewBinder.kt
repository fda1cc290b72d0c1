package viewbinding

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import binding.ViewBinder

// The image view that ImageBinder fills.
class ImageViewBinder(
    lifecycleOwner: LifecycleOwner,
    view: ImageView
) : ViewBinder<ImageView>(lifecycleOwner, view)
