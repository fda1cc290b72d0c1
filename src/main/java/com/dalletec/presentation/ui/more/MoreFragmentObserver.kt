/*
 * Shows either a text message or a list of rows, depending on layoutId. With 0, each emitted value
 * is cast to String and shown in emptyText; any other layoutId treats the value as a list of
 * models, turns it into rows and puts them in binding.list.
 */
package com.dalletec.presentation.ui.more

import adapter.Item
import adapter.ItemAdapter
import androidx.lifecycle.Observer
import app.more.items.MoreHeaderItem
import app.more.items.MoreItem
import menu.MoreItemModel
import app.more.items.StepData

class MoreFragmentObserver(val ownerReference: MoreFragment, val layoutId: Int) :
    Observer<Any> {

    override fun onChanged(t: Any) {
        when (layoutId) {
            0 -> {
                ownerReference.binding.emptyText.text = t as String
            }
            else -> {
                t as List<Any?>

                val items = t.mapIndexed { index, moreModel ->
                    val lastOfGroup = index == t.lastIndex || t.getOrNull(index + 1) is StepData
                    when (moreModel) {
                        is MoreItemModel -> MoreItem(moreModel, lastOfGroup)
                        is StepData -> MoreHeaderItem(moreModel)
                        else -> null
                    }
                }.filterNotNull()

                // Every emission builds and sets a fresh adapter instead of updating the existing
                // one.
                ownerReference.binding.list.adapter = ItemAdapter<Item<*>>().apply {
                    set(items)
                }
            }
        }
    }
}
