/*
 * Binds one posture item layout: it keeps the views that mapBindings located and copies a
 * PostureItem's date, title, icon and dot mapping data into them. setPosture and invalidateAll
 * record pending work as bits in mDirtyFlags under the instance lock, then request a rebind.
 * executeBindings later takes and clears those bits and updates only what they call for. A posture
 * change sets bit 1 and a full invalidation sets bit 2; only bit 2 also makes the dot mapping view
 * read-only.
 */
package app.posture.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.TextViewBindings;

import com.dalletec.domain.posture.PostureItem;
import com.dalletec.domain.posture.mapping.DotMappingData;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView;

public class DotMappingItemBinding extends PostureDetailBinding {

    /**
     * Maps the card, bottom gradient and container view ids to slots 5, 6 and 7 of the array that
     * mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageDotMappingView mboundView1;

    @NonNull
    public final ImageView mboundView2;
    /**
     * Pending rebind bits, read and written only inside synchronized blocks.
     */
    public long mDirtyFlags;

    static {
        final SparseIntArray sparseintarray = new SparseIntArray();
        sparseintarray.put(R.id.card, 5);
        sparseintarray.put(R.id.bottomGradient, 6);
        sparseintarray.put(R.id.container, 7);
        sViewsWithIds = sparseintarray;
    }

    public DotMappingItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings fills an array of 8 views: slot 0 is the root, slots 1 to 4 are tagged
        // views, and slots 5 to 7 are found through sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private DotMappingItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] objArr) {
        super(bindingComponent, view, 0, (View) objArr[6], (CardView) objArr[5],
                (View) objArr[7], (TextView) objArr[4], (TextView) objArr[3]);
        mDirtyFlags = -1L;
        // These setTag(null) calls clear the tags that mapBindings used to find each view, leaving
        // the tag free for other uses.
        this.nameView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        mboundView1 = (ImageDotMappingView) objArr[1];
        mboundView1.setTag(null);
        mboundView2 = (ImageView) objArr[2];
        mboundView2.setTag(null);
        this.valueView.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets code that holds the
        // view get back this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Pushes the current posture item into the bound views.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The bits are copied and cleared in one locked step. A setPosture call that arrives after
        // this point sets a fresh bit and triggers its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final PostureItem mposture = mPosture;
        // Masking with 3 combines both bits. After setPosture alone the flags are 1, and 1 & 3 =
        // 1, so the posture is rebound. After invalidateAll the flags are 2, and 2 & 3 = 2, so the
        // posture is rebound as well.
        final long dirtyFlags2 = dirtyFlags & 3L;
        int mediumRes = 0;
        String formattedDate = null, patientName = null;
        DotMappingData dotMappingData = null;
        // With a null posture the fields keep their defaults, so the views receive null text, null
        // dot mapping data and image resource 0.
        if (dirtyFlags2 != 0L && mposture != null) {
            dotMappingData = mposture.getDotMappingData();
            mediumRes = mposture.getIcon();
            formattedDate = mposture.getDate();
            patientName = mposture.getTitle();
        }
        if (dirtyFlags2 != 0L) {
            // The date goes to nameView and the posture's title to valueView.
            TextViewBindings.setTextIfChanged(nameView, formattedDate);
            ImageDotMappingView.applyDotMappingData(mboundView1, dotMappingData);
            mboundView2.setImageResource(mediumRes);
            TextViewBindings.setTextIfChanged(valueView, patientName);
        }
        // Bit 2 is set only by invalidateAll(), so the view is made read-only on a full rebind, not
        // on each posture change.
        if ((dirtyFlags & 2) != 0) {
            mboundView1.setEditable(false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // A non-zero value means that setPosture or invalidateAll has run since the last
        // executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2 alone; executeBindings() still rebinds the
            // posture because it tests bits 1 and 2 together.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 9 is accepted, the same id that setPosture passes to
        // notifyPropertyChanged. Any other id returns false, and a value that is not a PostureItem
        // fails the cast.
        if (9 == variableId) {
            setPosture((PostureItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always returns false because this binding observes no fields, so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void setPosture(@Nullable final PostureItem postureItem) {
        // The posture is stored before the dirty bit is set, so a rebind that reads the bit always
        // sees the new item.
        mPosture = postureItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

}
