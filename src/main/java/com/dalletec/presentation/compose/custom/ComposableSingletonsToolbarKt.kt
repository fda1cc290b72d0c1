/*
 * Holds two reusable composable lambdas: a search icon tinted with the theme's onPrimary colour,
 * and a block that draws nothing.
 */
package com.dalletec.presentation.compose.custom

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

object ComposableSingletonsToolbarKt {
    val searchIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, "", tint = MaterialTheme.colors.onPrimary)
    }

    /**
     * Fills a composable slot without emitting any UI.
     */
    val emptyContent: @Composable () -> Unit = {}
}
