package com.dalletec.presentation.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dalletec.domain.commons.extensions.getBitmapFromUrl
import kotlinx.coroutines.launch

/**
 * Shows the drawable [resId] until the image at [imageUrl] has been loaded, then swaps it in.
 */
@Composable
fun Fragment.rememberCoil(
    imageUrl: String,
    @DrawableRes resId: Int,
): State<Painter> {
    // painterResource is composable, so it has to be resolved here; the remember block below
    // cannot call it.
    val defaultPicture = painterResource(id = resId)
    // Keyed on imageUrl and resId, the download starts once per composition entry and again
    // whenever either of them changes.
    return remember(imageUrl, resId) {
        val state = mutableStateOf(defaultPicture)
        // The load runs in the fragment's scope, so leaving composition does not cancel it, but
        // destroying the fragment does.
        lifecycleScope.launch {
            val bitmap = getBitmapFromUrl(requireActivity().application, imageUrl)?.asImageBitmap()
            // A failed or null load keeps the default drawable.
            if (bitmap != null) state.value = BitmapPainter(bitmap)
        }
        state
    }
}
