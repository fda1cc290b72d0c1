package com.dalletec.presentation.commons.extensions

/**
 * Callback that accepts an int and does nothing with it.
 */
private object SetMinValueBlock : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
