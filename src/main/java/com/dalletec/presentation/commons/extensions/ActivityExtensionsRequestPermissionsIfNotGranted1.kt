/*
 * Holds a shared error callback that ignores the message it receives.
 */
package com.dalletec.presentation.commons.extensions

internal val onError: (String) -> Unit = { }
