/*
 * Wraps a domain posture item with a mutable flag for checkable selection.
 */
package com.example.patient_selected_feature.ui.patient_selected

import com.dalletec.domain.posture.PostureItem as CellItem

sealed class PostureListItem {
	class PostureItem(
		val postureItem: CellItem
	) : PostureListItem() {
		var selected: Boolean = false
	}
}
