/*
 * Gives lazy access to the owning Activity's intent extras as a Bundle, throwing
 * IllegalStateException instead of returning null.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle

private class ActivityExtrasProvider(
    private val activity: Activity
) : (() -> Bundle) {
    override fun invoke(): Bundle {
        val activity = this.activity
        val intent: Intent? = activity.intent
        // A null Intent leaves extras null, so the return line reports the missing Intent.
        val extras = if (intent !== null) {
            intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
        } else null
        return extras ?: throw IllegalStateException("Activity $activity has a null Intent")
    }
}
