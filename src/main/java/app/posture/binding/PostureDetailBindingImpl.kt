package app.posture.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import coil.load
import com.dalletec.domain.posture.PostureItem
import com.dalletec.posture.R

/**
 * A posture that can be picked for a comparison (item_selectable_posture): its photo, title and
 * date; the row's click goes to the delegate.
 */
class PostureDetailBindingImpl(component: DataBindingComponent?, root: View) : PostureDetailBinding(
    component, root, 0, root.requireViewById(R.id.valueContainer), root.requireViewById<CardView>(R.id.cardValue),
    root.requireViewById(R.id.divider), root.requireViewById(R.id.tvTitle), root.requireViewById(R.id.tvDate)
) {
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

/** The photo, title and date of a posture row, shown from its PostureItem when the row is dirty. */
class PostureRowViews(root: View) {
    private val ivPosture: ImageView = root.requireViewById(R.id.ivPosture)
    private val tvTitle: TextView = root.requireViewById(R.id.tvTitle)
    private val tvDate: TextView = root.requireViewById(R.id.tvDate)
    @Volatile var dirty = true

    fun show(posture: PostureItem?) {
        dirty = false
        posture ?: return
        tvTitle.text = posture.title
        tvDate.text = posture.date
        ivPosture.load(posture.file)
    }
}
