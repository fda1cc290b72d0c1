/*
 * Extension properties on Dialog that look up each view by id on every access; requireViewById
 * throws when the dialog's layout has no view with that id.
 */
package kotlinx.android.synthetic.main.bottom_dialog_segment

import android.app.Dialog
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import com.dalletec.posture.R

// The child views of bottom_dialog_segment, looked up by id in the dialog that shows the layout.

val Dialog.seekBar: SeekBar get() = requireViewById(R.id.seekBar)

val Dialog.values: TextView get() = requireViewById(R.id.values)

val Dialog.doneBtn: Button get() = requireViewById(R.id.doneBtn)
