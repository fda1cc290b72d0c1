/*
 * Declares the one capture call that screens implement; the Bitmap return is nullable, so every
 * caller must handle a missing image.
 */
package capture

import android.graphics.Bitmap

/**
 * A screen that renders what it shows into a bitmap for the dialogs it opens. withTransparent keeps
 * the uncovered pixels transparent instead of white; withoutBackground leaves the photo out.
 */
interface BitmapProvider {
    fun captureBitmap(withTransparent: Boolean, withoutBackground: Boolean): Bitmap?
}
