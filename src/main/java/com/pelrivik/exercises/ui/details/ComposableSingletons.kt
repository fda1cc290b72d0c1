package com.pelrivik.exercises.ui.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.dalletec.presentation.compose.shadowColor

// Placeholder shown while the exercise image is loading.
internal val loadingLambda: @Composable() (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit) = { it: AsyncImagePainter.State.Loading ->
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = shadowColor),
        content = {
            Box(
                modifier = Modifier
                    .size(size = 40.dp)
                    .align(alignment = Alignment.Center),
                content = {
                    CircularProgressIndicator()
                },
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false
            )
        },
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    )
}
