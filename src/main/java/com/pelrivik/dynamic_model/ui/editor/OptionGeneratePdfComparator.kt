/*
 * Orders DynamicFrame values by ascending time.
 */
package com.pelrivik.dynamic_model.ui.editor

import peldebex.DynamicFrame

private class OptionGeneratePdfComparator : Comparator<DynamicFrame> {
    override fun compare(o1: DynamicFrame, o2: DynamicFrame): Int = compareValues(o1.time, o2.time)
}
