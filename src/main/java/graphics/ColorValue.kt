/*
 * Shared libGDX colour constants as RGBA floats from 0 to 1; the fourth value is alpha.
 */
package graphics

import com.badlogic.gdx.graphics.Color

/**
 * Colours of the 3D models: the skeleton is drawn half see-through (its material blends by
 * alpha), the body opaque.
 */
object ColorValue {
    val SKELETON_COLOR = Color(0.93f, 0.91f, 0.86f, 0.6f)
    val BODY_COLOR = Color(0.8f, 0.8f, 0.82f, 1f)
}
