/*
 * Container size with scale and translation, where the previous size defaults to the current one.
 */
package app.model

import android.graphics.PointF
import com.dalletec.domain.model.SizeF

data class ViewPort(
    val containerSizeF: SizeF,
    val scale: Scale = Scale.IDENTITY,
    val translation: PointF = PointF(),
    val lastContainerSizeF: SizeF = containerSizeF
)
