/*
 * Function object that stores each value it receives into the wrapped Compose state.
 */
package com.dalletec.presentation.compose

import androidx.compose.runtime.MutableState

private class OnValueChangeHandler(
    private val state: MutableState<Any?>
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        state.value = it
    }
}
