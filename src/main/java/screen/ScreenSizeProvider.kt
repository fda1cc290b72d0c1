/*
 * Supplies the current screen size as a SizeF on each call.
 */
package screen

import com.dalletec.domain.model.SizeF

interface ScreenSizeProvider {
    fun currentScreenSize(): SizeF
}
