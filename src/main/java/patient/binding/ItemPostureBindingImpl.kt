/*
 * Binds one posture row lazily: each setter stores its value, sets a dirty bit and requests a
 * rebind, and executeBindings later applies only the groups whose bits are set.
 */
package patient.binding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import coil.load
import com.dalletec.domain.posture.PostureItem
import com.dalletec.posture.R
import com.example.patient_selected_feature.ui.patient_selected.PostureListItem
import com.example.patient_selected_feature.ui.patient_selected.PosturesAdapter

/**
 * One row of the patient's posture list (item_posture): the posture's photo, title and date, and a
 * click on the row that goes to the click handler with the row's posture.
 */
class ItemPostureBindingImpl(component: DataBindingComponent?, root: View) : ItemPostureBinding(
    component, root, 0, root.findViewById<CheckBox>(R.id.checkbox)
) {
    /** Bits: 0x1 the click handler, 0x2 the posture, 0x4 the cell item, 0x8 a full invalidation. */
    private var mDirtyFlags: Long = -1L
    /**
     * requireViewById throws when the id is missing, so a wrong layout fails while the row is
     * being built.
     */
    private val ivPosture: ImageView = root.requireViewById(R.id.ivPosture)
    private val tvTitle: TextView = root.requireViewById(R.id.tvTitle)
    private val tvDate: TextView = root.requireViewById(R.id.tvDate)

    init {
        // Clears any old tag, then tags the root with this binding so the binding can be found
        // from the view.
        root.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Sets only the full-invalidation bit, which both masks in executeBindings include, so the
        // first pass binds everything.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setClickHandler(clickHandler: PosturesAdapter.OnPostureClickListener?) {
        mClickHandler = clickHandler
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setPosture(posture: PostureListItem.PostureItem?) {
        mPosture = posture
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        requestRebind()
    }

    override fun setCellItem(cellItem: PostureItem?) {
        mCellItem = cellItem
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        requestRebind()
    }

    override fun executeBindings() {
        // Reads and clears the flags in one locked step, so a setter called during the pass sets
        // fresh bits and schedules another pass.
        val dirtyFlags = synchronized(this) { mDirtyFlags.also { mDirtyFlags = 0 } }
        val clickHandler = mClickHandler
        val posture = mPosture
        val cellItem = mCellItem
        // 0xB covers 0x1, 0x2 and 0x8. The listener keeps the handler and posture of this pass,
        // and a tap does nothing when either of them is null.
        if ((dirtyFlags and 0xBL) != 0L) {
            root.setOnClickListener { posture?.let { clickHandler?.onPostureClicked(it) } }
        }
        // 0xC covers 0x4 and 0x8. For example, setPosture followed by setCellItem leaves 0x6, so
        // both blocks run. A null cell item leaves the old title, date and photo in place.
        if ((dirtyFlags and 0xCL) != 0L && cellItem != null) {
            tvTitle.text = cellItem.title
            tvDate.text = cellItem.date
            ivPosture.load(cellItem.file)
        }
    }
}
