/*
 * Returns the negation of its input, e.g. true gives false.
 */
package com.pelrivik.dynamic_model.ui.editor

private val RenderZoomInverter: (Boolean) -> Boolean = { !it }
