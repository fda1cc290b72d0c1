/*
 * Turns a colour resource id into an ARGB int; callers depend on the interface, and Impl delegates
 * to ContextCompat.getColor with the given context.
 */
package colors

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Resolves a colour resource to its colour value.
 */
interface ColorResolver {
    fun resolve(context: Context, @ColorRes colorRes: Int): Int

    object Impl : ColorResolver {
        override fun resolve(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }
}
