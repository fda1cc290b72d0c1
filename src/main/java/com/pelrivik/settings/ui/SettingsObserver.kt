/*
 * Forwards each Boolean into a MediatorLiveData, either as is or inverted.
 */
package com.pelrivik.settings.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * kind 1 follows the full-list toggle and kind 2 the deprecated-list toggle; target is true while
 * the full list is the one chosen.
 */
class SettingsObserver(
    private val target: MediatorLiveData<Boolean>,
    private val kind: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Any kind other than 1 inverts the value; for example, kind 2 receiving true sets target
        // to false.
        target.value = if (kind == 1) value else !value
    }
}
