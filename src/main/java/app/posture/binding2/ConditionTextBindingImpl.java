/*
 * Binds a segment report item to two labels. The condition label shows the item's posture result
 * condition description, and the summary label shows the item's title. There are no observed
 * fields: only setConditionItem or invalidateAll mark the binding dirty. executeBindings then
 * reads the item and writes both texts in one pass.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBindings;
import app.model.ReportItem;

import com.dalletec.domain.posture.PostureResult;
import com.dalletec.posture.R;

public class ConditionTextBindingImpl extends ConditionTextBinding {

    /**
     * 0x1 means a new condition item and 0x2 a full rebind. The 0x3 masks in executeBindings()
     * cover both.
     */
    public long mDirtyFlags = -1L;

    public ConditionTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three mapped slots and no id map: 0 is the root ConstraintLayout, 1 the summary label, 2
        // the condition label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The view array is mapped once and handed to the super constructor
    private ConditionTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has anything to mark.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.conditionText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.summaryText.setTag(null);
        // The root's keyed tag points at this binding; the views' own tags are reset just above.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. It also passes the 0x3 masks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setConditionItem(ReportItem.SegmentItem ConditionItem) {
        this.mConditionItem = ConditionItem;
        synchronized(this) {
            // Any new item, even the same one again, rewrites both labels on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Schedules executeBindings; nothing is written to the views here.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportItem.SegmentItem conditionItem = mConditionItem;
        PostureResult conditionItemPostureResult = null;
        String conditionItemHeadline = null;
        String conditionItemPostureResultConditionDescription = null;

        // Both texts depend only on the item, so one mask guards the reads and the writes.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both texts null and clears both labels.
                if (conditionItem != null) {
                    // read conditionItem.postureResult
                    conditionItemPostureResult = conditionItem.postureResult;
                    // read conditionItem.headline
                    conditionItemHeadline = conditionItem.getTitle();
                }

                // Without a posture result, only the condition label is cleared; the summary still
                // shows the title.
                if (conditionItemPostureResult != null) {
                    // read conditionItem.postureResult.getConditionDescription()
                    conditionItemPostureResultConditionDescription = conditionItemPostureResult.getConditionDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setTextIfChanged(this.conditionText, conditionItemPostureResultConditionDescription);
            // The summary label shows getTitle(), not a separate summary field.
            TextViewBindings.setTextIfChanged(this.summaryText, conditionItemHeadline);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row's data is set through its typed setters.
        return false;
    }
}
