/*
 * Both type constants are Diffuse, so on one material a skeleton colour and a body colour replace
 * each other.
 */
package attributes

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute

/**
 * The colour of a 3D model's material.
 */
class ColorProperty(type: Long, color: Color) : ColorAttribute(type, color) {
    companion object {
        val SKELETON_TYPE = ColorAttribute.Diffuse
        val BODY_TYPE = ColorAttribute.Diffuse
    }
}
