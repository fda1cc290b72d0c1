/*
 * Handles a tap on one posture row for the row it was bound to. In JUST_SHOW mode the tap goes to
 * the adapter's listener. In CHECKABLE mode it flips the item's selected flag and adds or removes
 * the item in the adapter's shared selectedItems. It then reports the whole selection and updates
 * the row's checkbox.
 */
package com.example.patient_selected_feature.ui.patient_selected

import com.dalletec.domain.posture.PostureModel

class PostureClickHandler(
	private val adapter: PosturesAdapter, private val holder: PosturesAdapter.PostureViewHolder
) : PosturesAdapter.OnPostureClickListener {

	override fun onPostureClicked(posturesItem: PostureListItem.PostureItem) {
		// In CHECKABLE mode, items whose model is not a PostureModel ignore taps, just as their
		// checkbox is disabled. In JUST_SHOW mode these items still open.
		if (posturesItem.postureItem.model !is PostureModel && adapter.mode == PosturesAdapter.Mode.CHECKABLE) return

		with(adapter) {
			with(holder.binding.checkbox) {

				when (mode) {
					PosturesAdapter.Mode.JUST_SHOW -> {
						listener?.onPostureClicked(posturesItem)
					}

					PosturesAdapter.Mode.CHECKABLE -> {
						posturesItem.selected = !posturesItem.selected

						when (posturesItem.selected) {
							true -> selectedItems.add(posturesItem)
							false -> selectedItems.remove(posturesItem)
						}

						listener?.onSelectionChanged(selectedItems)

						// Setting isChecked fires the adapter's checked-change listener, which
						// recolors this row's background.
						isChecked = posturesItem.selected
					}

					else -> Unit
				}
			}
		}
	}

	override fun onSelectionChanged(posturesItem: List<PostureListItem.PostureItem>) = Unit
}
