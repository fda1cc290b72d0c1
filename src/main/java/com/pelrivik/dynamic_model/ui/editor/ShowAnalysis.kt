/*
 * True exactly when an analysis is present.
 */
package com.pelrivik.dynamic_model.ui.editor

import dynamic.DynamicAnalysis

internal object ShowAnalysis : (DynamicAnalysis?) -> Boolean {
    override fun invoke(analysis: DynamicAnalysis?): Boolean = (analysis != null)
}
