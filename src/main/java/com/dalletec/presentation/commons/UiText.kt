/*
 * Wraps user-facing text as either a literal or a string resource with format arguments, resolved
 * through a Context or inside a composable.
 */
package com.dalletec.presentation.commons

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    class PlainText(val text: CharSequence) : UiText()
    class ResourceText(@StringRes val resId: Int, vararg val formatArgs: Any) : UiText()

    fun resolve(context: Context): String = when (this@UiText) {
        is PlainText -> text.toString()
        is ResourceText -> context.getString(resId, *formatArgs)
    }

    /**
     * Both branches yield a CharSequence, so the trailing toString converts the result of the
     * whole when expression once.
     */
    @Composable
    fun resolveComposable(): String = when(this) {
        is PlainText -> text
        is ResourceText -> stringResource(resId, *formatArgs)
    }.toString()

    @Composable
    fun resolve(): String = resolveComposable()
}
