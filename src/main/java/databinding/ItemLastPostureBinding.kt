/*
 * Binding for an item_last_posture row. setPosture stores the item, marks the row dirty and asks
 * for a rebind; executeBindings then fills the photo, title and date through PostureRowViews.
 * hasPendingBindings reports the dirty flag, so the flag is set on every change and cleared at the
 * start of each show.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import coil.load
import com.dalletec.domain.posture.PostureItem
import com.dalletec.posture.R
import vi.CheckedChangeListener

/** One of the home's last postures (item_last_posture): its photo, title and date, and its click. */
class ItemLastPostureBinding(component: DataBindingComponent?, root: View) :
    CheckedChangeListener(component, root, 0, root.requireViewById(R.id.divider)) {
    private val rowViews = PostureRowViews(root)

    init {
        root.setTag(null)
        // Tags the root with this binding so the binding can be found again from the view.
        root.setTag(R.id.dataBinding, this)
    }

    override fun setPosture(posture: PostureItem?) {
        mPosture = posture
        rowViews.dirty = true
        requestRebind()
    }

    override fun executeBindings() = rowViews.show(mPosture)

    override fun hasPendingBindings(): Boolean = rowViews.dirty

    override fun invalidateAll() {
        rowViews.dirty = true
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}

/** The photo, title and date of a posture row, shown from its PostureItem when the row is dirty. */
private class PostureRowViews(root: View) {
    private val ivPosture: ImageView = root.requireViewById(R.id.ivPosture)
    private val tvTitle: TextView = root.requireViewById(R.id.tvTitle)
    private val tvDate: TextView = root.requireViewById(R.id.tvDate)
    /**
     * Volatile, so a change from one thread is seen when bindings are checked on another.
     */
    @Volatile var dirty = true

    fun show(posture: PostureItem?) {
        dirty = false
        // With a null posture, the flag is cleared but the views keep what they showed before.
        posture ?: return
        tvTitle.text = posture.title
        tvDate.text = posture.date
        ivPosture.load(posture.file)
    }
}
