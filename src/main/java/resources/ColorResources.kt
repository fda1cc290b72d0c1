/*
 * Both lookups end in ContextCompat.getColor, which uses the context's theme where the platform
 * supports it. ColorResolver(context, res) simply forwards to Impl.getColor.
 */
package resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Resolves colour resources to colour ints for the running theme. */
object ColorResources {

    object Impl {
        fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)
    }

    object ColorResolver {
        operator fun invoke(context: Context, @ColorRes res: Int): Int = Impl.getColor(context, res)
    }
}
