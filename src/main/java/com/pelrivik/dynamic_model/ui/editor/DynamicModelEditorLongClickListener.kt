/*
 * Handles long presses in the editor by kind. Kinds 0 and 1 act on the activity's playerManager
 * and return false, so the press is not consumed. The lambda constructor fixes kind 2, which runs
 * the lambda and returns true.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.view.View

class DynamicModelEditorLongClickListener private constructor(
    val target: Any,
    val kind: Int
) : View.OnLongClickListener {

    constructor(
        activity: DynamicModelEditorActivity,
        kind: Int
    ) : this(target = activity, kind = kind)

    constructor(
        click: () -> Unit
    ) : this(target = click, kind = 2)

    override fun onLongClick(view: View?): Boolean {
        return when (kind) {
            // target is cast according to kind, so the activity constructor must be given 0 or 1.
            // Kind 2 would cast the activity to a function type and throw ClassCastException.
            0 -> (target as DynamicModelEditorActivity).run {
                with(playerManager) {
                    vibrator.vibrate(longArrayOf(0, 50))
                    seekTo(maxDivisionValue, animatedTransition = true)
                }
                false
            }

            1 -> (target as DynamicModelEditorActivity).run {
                with(playerManager) {
                    rewindWithHaptics()
                }
                false
            }

            else -> (target as () -> Unit).run {
                invoke()
                true
            }
        }
    }
}
