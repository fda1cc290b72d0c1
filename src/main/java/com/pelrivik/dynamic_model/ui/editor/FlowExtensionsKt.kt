/*
 * Returns whatever the holder gives; the receiver LiveData is never read.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.lifecycle.LiveData
import com.dalletec.presentation.commons.extensions.ParameterHolder

fun LiveData<*>.awaitValue(holder: ParameterHolder): Any? {
    return holder.get()
}
