/*
 * A public function object whose invoke does nothing and returns Unit.
 */
package com.dalletec.presentation.custom.item

object HeaderItemNoOp : () -> Unit {
    override fun invoke() = Unit
}
