/*
 * Sets up the app's Material theme. It defines light and dark color palettes, shapes and
 * typography, and AppMaterialTheme passes them to MaterialTheme. The content is wrapped in a
 * Surface that fills all available space.
 */
package com.dalletec.presentation.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Surface
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalletec.posture.R

/**
 * Light palette, used when darkTheme is false, which is the default.
 */
private val colors = lightColors(
    primary = secondaryColor,
    secondary = errorColor,
    secondaryVariant = errorColor,
    background = Color.White,
    surface = Color.White,
    onPrimary = Color.Black,
)

/**
 * Dark palette, chosen only when darkTheme is true.
 */
private val darkColors = darkColors(
    primary = outlineColor,
    secondary = iconColor,
    secondaryVariant = iconColor,
    background = warningColor,
    surface = warningColor,
    onPrimary = Color.White,
)

/**
 * Kept as a Float and turned into dp below, so other code in the module can reuse the same 8 dp
 * radius.
 */
internal const val mediumCornerRadius = 8f

private val appShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(mediumCornerRadius.dp),
    large = RoundedCornerShape(20.dp)
)

/**
 * Text styles without their own family use Roboto, and bold weights resolve to roboto_bold. The
 * wrapped style repeats the h6 values: bold, 20 sp, 0.15 sp letter spacing.
 */
internal val appTypography = TypographyPair(
    Typography(
        defaultFontFamily = FontFamily(
            Font(R.font.roboto_regular),
            Font(R.font.roboto_bold, FontWeight.Bold),
        ),
        h5 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            letterSpacing = 0.sp,
        ),
        h6 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            letterSpacing = 0.15.sp
        ),
    ),
    TextStyleWrapper(
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            letterSpacing = 0.15.sp
        )
    ),
)

@Composable
fun AppMaterialTheme(
    modifier: Modifier = Modifier,
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // fillMaxSize is added after the caller's modifier, so the caller's modifiers run first. The
    // Surface paints the theme's surface color behind the content.
    MaterialTheme(
        colors = if (darkTheme) darkColors else colors,
        typography = appTypography.typography,
        shapes = appShapes,
        content = {
            Surface(modifier = modifier.fillMaxSize(), content = content)
        }
    )
}
