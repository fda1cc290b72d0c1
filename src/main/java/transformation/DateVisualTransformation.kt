/*
 * Compose calls filter to get both the shown text and an OffsetMapping between stored and shown
 * cursor positions. The mapping must agree with where filter puts the slashes.
 */
package transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to eight typed digits as dd/MM/yyyy, inserting the slashes; the stored text keeps the
 * digits only.
 */
class DateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Characters past the eighth are neither shown nor reachable by the cursor.
        val digits = text.text.take(8)
        val out = buildString {
            digits.forEachIndexed { index, c ->
                append(c)
                // A slash follows the 2nd and 4th digit only when another digit comes after it:
                // "1203" shows as 12/03, and "12032024" as 12/03/2024.
                if ((index == 1 || index == 3) && index < digits.length - 1) append('/')
            }
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceAtMost(digits.length)
                // Stored offset 2 stays 2, 4 becomes 5, and 5 becomes 7.
                return o + (if (o > 2) 1 else 0) + (if (o > 4) 1 else 0)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val o = offset.coerceAtMost(out.length)
                // The inverse: shown offset 6, just after the second slash, maps back to 4,
                // clamped to the digits.
                return (o - (if (o > 2) 1 else 0) - (if (o > 5) 1 else 0)).coerceIn(0, digits.length)
            }
        }
        return TransformedText(AnnotatedString(out), mapping)
    }
}
