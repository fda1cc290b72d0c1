/*
 * Binds a feet report item to two labels. The first label shows the foot angle text and the second
 * the item's title. There are no observed fields, so only setPairItem or invalidateAll set a dirty
 * bit. executeBindings then reads both values and writes both labels together.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBindings;
import app.model.ReportItem;

import com.dalletec.posture.R;

public class TextPairBindingImpl extends TextPairBinding {

    /**
     * 0x2 means a new pair item and 0x4 a full rebind. Both pass the 0x6 masks in
     * executeBindings().
     */
    public long mDirtyFlags = -1L;

    public TextPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three mapped slots and no id map: 0 is the root LinearLayout, 1 the second label, 2 the
        // first label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The view array is mapped once and handed to the super constructor
    private TextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange() never marks anything dirty.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.firstText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.secondText.setTag(null);
        // View tags are reset above, and the root instead keeps a keyed tag pointing at this
        // binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes the 0x6 masks, so the first pass writes both labels.
            mDirtyFlags = 0x4L;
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
    public void setPairItem(ReportItem.FeetItem PairItem) {
        this.mPairItem = PairItem;
        synchronized(this) {
            // Any item, null included, rewrites both labels on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings; no view is updated here.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportItem.FeetItem pairItem = mPairItem;
        String pairItemHeadline = null;
        String pairItemFootAngleText = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves both texts null, so both labels are cleared.
                if (pairItem != null) {
                    // read pairItem.headline
                    pairItemHeadline = pairItem.getTitle();
                    // read pairItem.footAngleText
                    pairItemFootAngleText = pairItem.footAngleText;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The first label gets footAngleText and the second gets getTitle().
            TextViewBindings.setTextIfChanged(this.firstText, pairItemFootAngleText);
            TextViewBindings.setTextIfChanged(this.secondText, pairItemHeadline);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row's data is set through its typed setters.
        return false;
    }
}
