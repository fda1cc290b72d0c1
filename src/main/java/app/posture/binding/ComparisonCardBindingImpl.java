/*
 * Fills a comparison card from a ComparisonResult. setItem stores the item and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings copies eight of the item's fields into the text
 * views, image views and chart when either bit is set. Nothing inside the item is observed, so
 * changes to its fields appear only after setItem is called again or the binding is invalidated.
 */
package app.posture.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.pelrivik.comparison.ui.custom.line.ComparisonLineChartView;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import app.binding2.TextViewBindings;
import chart.ComparisonLineChartConfig;
import posture.result.ComparisonResult;

public class ComparisonCardBindingImpl extends ComparisonCardBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The barrier, arrow and divider have no binding expressions, so they are found by id into
        // slots 7 to 9 of the ten-slot array.
        sViewsWithIds.put(R.id.barrier, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    public ComparisonCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ComparisonCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no LiveData or observable is registered, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
             , (TextView) bindings[5]
             , (CircularImageView) bindings[2]
             , (ConstraintLayout) bindings[0]
             , (ImageView) bindings[8]
             , (Barrier) bindings[7]
             , (TextView) bindings[4]
             , (CircularImageView) bindings[1]
             , (View) bindings[9]
             , (ComparisonLineChartView) bindings[6]
             , (TextView) bindings[3]
            );
        // initialize
        this.titleView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.thumbView.setTag(null);
        this.chartView.setTag(null);
        this.valueView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the field initializer's all-ones value with 0x2, so the first pass binds the
        // item, which is null until setItem runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 11, the id setItem reports, is accepted; any other id returns false so
        // the caller knows the variable does not belong to this layout.
        if (11 == variableId) {
            setItem((ComparisonResult) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    public void setItem(ComparisonResult Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ComparisonResult item = mItem;
        // 0x3 covers a new item (0x1) and full invalidation (0x2). For example, setItem alone
        // gives dirtyFlags 0x1 and itemFlags 0x1, and all eight views are rewritten.
        long itemFlags = dirtyFlags & 0x3L;
        // itemAfterColor and itemAfterResultTime start at 0 and null, so the else branch leaves
        // them at those defaults while resetting the other six.
        int itemAfterColor = 0;
        java.lang.String itemAfterResultTime = null;
        int itemBeforeColor;
        java.lang.String itemBeforeResultTitle;
        android.graphics.Bitmap itemBeforeBitmap;
        android.graphics.Bitmap itemAfterBitmap;
        ComparisonLineChartConfig itemChartConfig;
        java.lang.String itemBodyPartTitle;

        // A null item takes the else path, so each text becomes null, each color 0, and each
        // bitmap and the chart config null.
        if (itemFlags != 0 && item != null) {
            // read item.bodyPartTitle
            itemBodyPartTitle = item.bodyPartTitle;
            // read item.afterBitmap
            itemAfterBitmap = item.afterBitmap;
            // read item.chartConfig
            itemChartConfig = item.chartConfig;
            // read item.afterColor
            itemAfterColor = item.afterColor;
            // read item.beforeColor
            itemBeforeColor = item.beforeColor;
            // read item.beforeResultTitle
            itemBeforeResultTitle = item.beforeResultTitle;
            // read item.afterResultTime
            itemAfterResultTime = item.afterResultTime;
            // read item.beforeBitmap
            itemBeforeBitmap = item.beforeBitmap;
        } else {
            itemBeforeColor = 0;
            itemAfterBitmap = null;
            itemBeforeBitmap = null;
            itemChartConfig = null;
            itemBeforeResultTitle = null;
            itemBodyPartTitle = null;
        }
        if (itemFlags != 0) {
            // The title shows the after result time in the after color, the subtitle shows the
            // before result title in the before color, and the value view shows the body part
            // title.
            TextViewBindings.setTextIfChanged(this.titleView, itemAfterResultTime);
            this.titleView.setTextColor(itemAfterColor);
            BindingAdapters.setBitmap(this.avatarView, itemAfterBitmap);
            TextViewBindings.setTextIfChanged(this.subtitleView, itemBeforeResultTitle);
            this.subtitleView.setTextColor(itemBeforeColor);
            BindingAdapters.setBitmap(this.thumbView, itemBeforeBitmap);
            this.chartView.setConfig(itemChartConfig);
            TextViewBindings.setTextIfChanged(this.valueView, itemBodyPartTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
