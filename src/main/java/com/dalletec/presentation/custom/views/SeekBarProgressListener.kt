/*
 * Adapts a (progress, fromUser) lambda to SeekBar.OnSeekBarChangeListener, forwarding progress
 * changes only; the touch start and stop callbacks do nothing.
 */
package com.dalletec.presentation.custom.views

import android.widget.SeekBar

class SeekBarProgressListener(private val callback: (Int, Boolean) -> Unit) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        callback(seekBar.progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
