/*
 * Maps the playing flag to an icon: true gives pause, false gives play.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.posture.R

private val PlayDrawableResMapper: (Boolean) -> Int = { if(it) R.drawable.ic_pause else R.drawable.ic_play }
