/*
 * An (Int) -> Unit that ignores its argument and does nothing.
 */
package com.dalletec.presentation.commons.extensions

object OnErrorBlock : (Int) -> Unit {
    override fun invoke(p1: Int) { }
}
