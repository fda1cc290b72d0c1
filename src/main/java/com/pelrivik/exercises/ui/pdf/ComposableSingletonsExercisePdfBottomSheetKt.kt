/*
 * Shared composable lambdas for the PDF bottom sheet: a spacer with 8 dp of top padding between
 * lazy list items, and a loading slot for Coil's SubcomposeAsyncImage that shows a centered
 * progress indicator while the image loads.
 */
package com.pelrivik.exercises.ui.pdf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

val paddingSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(top = 8.dp))
}

val loadingStateLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        // The outer box fills the image area so that this 16 dp box can be centered in it, and the
        // 16 dp box limits the spinner to that size whatever the size of the image.
        Box(modifier = Modifier.size(16.dp).align(Alignment.Center)) {
            CircularProgressIndicator()
        }
    }
}
