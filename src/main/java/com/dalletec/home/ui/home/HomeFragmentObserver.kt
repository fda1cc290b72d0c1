/*
 * Routes one LiveData value into HomeFragment's views, with the constructor's mode deciding how
 * the untyped value is cast. Mode 1 builds posture rows, 0 toggles the empty-state view, and any
 * other mode turns sections into items for the sections list. Each change installs a fresh
 * ItemAdapter instead of updating the current one.
 */
package com.dalletec.home.ui.home

import androidx.lifecycle.Observer
import com.pelrivik.comparison.ui.select.SelectablePostureDelegate
import com.dalletec.domain.posture.PostureItem
import com.dalletec.login_feature.setVisible
import adapter.ItemAdapter
import sections.Section

class HomeFragmentObserver(
    private val fragment: HomeFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            1 -> {
                val adapter = ItemAdapter<SelectablePostureDelegate>()
                adapter.update((value as List<PostureItem>).map {
                    SelectablePostureDelegate(
                        it,
                        itemClick(fragment)
                    )
                })
                fragment.binding.rvPostures.adapter = adapter
            }
            // An unchanged Boolean still calls setVisible again, because every emission reaches
            // here.
            0 -> fragment.binding.esEmpty.setVisible(value as Boolean)
            else -> {
                val recycler = fragment.binding.rvSections
                val adapter = ItemAdapter<Section>()
                // Sections without a matching item are skipped
                adapter.update((value as List<Any>).mapNotNull { section ->
                    fragment.injectedUseCase.createItem(fragment, section)
                })
                recycler.adapter = adapter
            }
        }
    }
}
