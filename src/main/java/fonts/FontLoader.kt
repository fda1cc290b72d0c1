/*
 * Wraps ResourcesCompat.getFont, which loads the font synchronously on the calling thread.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Loads a font resource; null when it can't be read.
 */
object FontLoader {
    fun getFont(context: Context, @FontRes fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
