package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.x_2
import com.dalletec.presentation.commons.extensions.ParameterHolder

/**
 * Returns whatever the holder currently stores; nothing is read from the receiver.
 */
fun x_2.awaitValue(holder: ParameterHolder): Any? {
    return holder.get()
}
