/*
 * Returns the input unchanged, including null.
 */
package com.pelrivik.dynamic_model.ui.editor

internal object ShowRemoveClearButton: (Boolean?) -> Boolean? {
        override fun invoke(isEnabled: Boolean?): Boolean? = isEnabled
    }
