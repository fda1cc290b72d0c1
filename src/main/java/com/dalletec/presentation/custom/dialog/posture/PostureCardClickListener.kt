/*
 * Routes a card click to the item's model callback when id is 0, otherwise to its feature
 * callback.
 */
package com.dalletec.presentation.custom.dialog.posture

import android.view.View

class PostureCardClickListener(private val view: PostureCardItem, private val id: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        return when (id) {
            0 -> view.onModelClick(view.model)
            else -> view.onFeatureClick(view.model.postureId)
        }
    }
}
