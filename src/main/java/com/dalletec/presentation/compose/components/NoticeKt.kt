/*
 * Draws a rounded notice panel: the caller's modifier is applied first, then an 8dp-corner
 * background in the given color (noticeBackground by default), and the text is rendered through
 * HtmlText with body1 styling and a 12dp inset.
 */
package com.dalletec.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalletec.presentation.compose.noticeBackground
import com.dalletec.presentation.compose.custom.HtmlText

@Composable
fun showNotice(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = noticeBackground,
) {
    // Because the background follows the caller's modifier, any padding the caller passes lies
    // outside the colored area, while size constraints shape the panel itself.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    CornerSize(
                        size = 8.dp,
                    ),
                ),
            ),
    ) {
        // The padding sits on the text inside the background, so the 12dp gap around the text is
        // filled with the panel color.
        HtmlText(
            text = text,
            modifier = Modifier.padding(12.dp),
            style = MaterialTheme.typography.body1,
        )
    }
}
