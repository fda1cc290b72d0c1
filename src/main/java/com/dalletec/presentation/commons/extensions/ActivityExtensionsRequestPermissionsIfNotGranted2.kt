/*
 * Holds a shared no-argument callback whose body does nothing.
 */
package com.dalletec.presentation.commons.extensions

internal val onBlockForever: () -> Unit = { }
