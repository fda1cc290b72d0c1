/*
 * Looks up colours through ContextCompat, which resolves the colour with the context's theme and
 * throws if the resource id does not exist.
 */
package compat

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ContextResources {
    object ColorAccess {
        @ColorInt
        fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }
}
