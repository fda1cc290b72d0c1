/*
 * Gives a view's laid-out pixel size as a SizeF, which is 0 by 0 before layout.
 */
package com.dalletec.presentation.commons.extensions

import android.view.View
import com.dalletec.domain.model.SizeF

fun View.getSizeF() = SizeF(width.toFloat(), height.toFloat())
