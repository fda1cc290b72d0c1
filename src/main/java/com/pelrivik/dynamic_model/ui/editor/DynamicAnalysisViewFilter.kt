/*
 * Predicate that matches any DynamicAnalysisView whatever its type argument; null never matches.
 */
package com.pelrivik.dynamic_model.ui.editor

import dynamic.DynamicAnalysisView

private object DynamicAnalysisViewFilter : ((Any?) -> Boolean) {
    override fun invoke(p1: Any?): Boolean {
        return p1 is DynamicAnalysisView<*>
    }
}
