/*
 * A function object that does nothing; BannerItem uses it as its default onClick.
 */
package com.dalletec.presentation.custom.item

internal object BannerItemNoOp : () -> Unit {
    override fun invoke() = Unit
}
