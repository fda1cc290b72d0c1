/*
 * Observer that writes each changed value into the image view held by an ImageViewBinder, either
 * as a Coil image request or as a resource id.
 */
package viewbinding

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import coil.Coil
import coil.request.ImageRequest
import java.io.File

// Mode 0 loads an image file with Coil; any other mode shows a drawable resource id.
class ImageBinder(
    val target: ImageViewBinder,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (mode != 0) {
            val iv = target.view as AppCompatImageView
            // Here the value must be an Int resource id; any other type fails the cast.
            iv.setImageResource(value as Int)
        } else {
            // The nullable cast lets a null value through, so it still enqueues a request with
            // null data.
            val file = value as File?
            val imageView = target.view as ImageView
            val imageLoader = Coil.imageLoader(imageView.context)

            val builder = ImageRequest.Builder(imageView.context)
            builder.data(file)
            builder.target(imageView)
            // Coil loads the request asynchronously, and each later value enqueues another request
            // for the same view.
            imageLoader.enqueue(builder.build())
        }
    }
}
