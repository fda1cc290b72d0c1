/*
 * Forwards only a SeekBar's progress changes to a three-argument callback; touch start and stop
 * are ignored.
 */
package com.dalletec.presentation.commons.extensions

import android.widget.SeekBar

class SeekBarChangeListener(
    private val callback: (SeekBar, Int, Boolean) -> Unit
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Throws if the platform passes a null SeekBar.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
        callback(seekBar!!, progress, fromUser)

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // No implementation!
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // No implementation!
    }
}
