package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.posture.binding.PostureRowViews
import com.dalletec.domain.posture.PostureItem
import com.dalletec.posture.R
import vi.CheckedChangeListener

/** One of the home's last postures (item_last_posture): its photo, title and date, and its click. */
class ItemLastPostureBinding(component: DataBindingComponent?, root: View) :
    CheckedChangeListener(component, root, 0, root.requireViewById(R.id.divider)) {
    private val rowViews = PostureRowViews(root)

    init {
        root.setTag(null)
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
