/*
 * Keeps two composable lambdas as fields of a singleton object, so each lambda instance is created
 * once. One is typed as a lazy grid item body that draws a grey rounded bar under a shimmer
 * effect. The other is typed as the Loading slot of a Coil SubcomposeAsyncImage and ignores the
 * state it receives.
 */
package com.pelrivik.event.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.dalletec.presentation.compose.ColorPalette
import com.valentinilk.shimmer.shimmer

internal object ComposableSingletonsEventHomeFragmentKt {
    // Shimmering placeholder shown in the grid while content loads.
    val shimmerPlaceholder: @Composable LazyGridItemScope.() -> Unit = {
        Box(
            Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(40.dp)
                .shimmer()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.LightGray)
        )
    }

    // Loading slot of SubcomposeAsyncImage: a centred progress indicator.
    val imageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(Modifier.fillMaxSize().background(ColorPalette.shadowColor)) {
            // The fixed 40 dp box, centred in the full-size shaded background, bounds the
            // indicator, so the indicator's size does not grow with the image area.
            Box(Modifier.size(40.dp).align(Alignment.Center)) {
                CircularProgressIndicator()
            }
        }
    }
}
