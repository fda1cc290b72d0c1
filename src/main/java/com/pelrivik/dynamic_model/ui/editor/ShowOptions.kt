/*
 * True exactly when no analysis is present.
 */
package com.pelrivik.dynamic_model.ui.editor

import dynamic.DynamicAnalysis

internal object ShowOptions: (DynamicAnalysis?) -> Boolean {

    override fun invoke(analysis: DynamicAnalysis?): Boolean = (analysis == null)
}
