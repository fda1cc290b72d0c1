/*
 * Shows an HTML string in Compose by hosting an Android TextView. The factory block sets colour,
 * size and font once. The update block parses the HTML and assigns it after creation and on
 * recomposition.
 */
package com.dalletec.presentation.compose.custom

import android.content.Context
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.Html
import android.widget.TextView
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.dalletec.posture.R

@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    style: TextStyle = LocalTextStyle.current,
) {
    AndroidView({ context: Context ->
        TextView(context).apply {
            // Scales each float channel to 0–255 and formats it as two hex digits; alpha is
            // dropped. For example, a red of 0.5 gives 127, which becomes "7f".
            val colorHex = String.format(
                "#%02x%02x%02x",
                (color.red * 255).toInt(),
                (color.green * 255).toInt(),
                (color.blue * 255).toInt(),
            )
            setTextColor(android.graphics.Color.parseColor(colorHex))
            // The raw number from the TextUnit is passed in, which this TextView overload treats
            // as sp.
            setTextSize(style.fontSize.value)

            // The !! throws if the font lookup yields null.
            val typeFace = ResourcesCompat.getFont(context, R.font.roboto_regular)!!
            setTypeface(typeFace)
        }
    }, modifier) {
        // Compact HTML mode requires API 24 (N), so older devices use the single-argument
        // overload.
        it.text = if (VERSION.SDK_INT >= VERSION_CODES.N) Html.fromHtml(
            text,
            Html.FROM_HTML_MODE_COMPACT
        ) else Html.fromHtml(text)
    }
}
