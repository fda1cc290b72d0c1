/*
 * Binds a posture card from five independent variables. Each setter stores its value, sets its own
 * dirty bit (0x1 image, 0x2 description, 0x4 selected, 0x8 label, 0x10 click listener) and
 * requests a rebind. executeBindings groups the bits so a single change touches only the views
 * derived from it, with 0x20 from invalidateAll included in every group. The image decides which
 * of the card and icons are shown, and the selection flag controls the description's visibility
 * and whether the click area is clickable.
 */
package app.posture.binding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import app.binding2.TextViewBindings;

public class PostureItemBindingImpl extends PostureItemBinding  {

    // views
    public final ImageView iconStart;
    public final ImageView iconEnd;

    public PostureItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No ids are mapped and nothing is included, so all nine slots are views that carry
        // binding expressions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private PostureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
             , (TextView) bindings[5]
             , (CardView) bindings[3]
             , (View) bindings[8]
             , (TextView) bindings[2]
             , (ImageView) bindings[6]
             , (TextView) bindings[1]
            );
        // initialize
        this.descriptionView.setTag(null);
        this.cardView.setTag(null);
        this.clickArea.setTag(null);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // iconStart and iconEnd are held only in this class because no superclass field receives
        // them.
        this.iconStart = (ImageView) bindings[4];
        this.iconStart.setTag(null);
        this.iconEnd = (ImageView) bindings[7];
        this.iconEnd.setTag(null);
        this.checkIcon.setTag(null);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Only bit 0x20, which is part of every mask below, so the first pass binds all five
            // variables even while they are still null.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged, and an unknown id
        // returns false; a value of the wrong type for a known id fails the cast with a
        // ClassCastException.
        if (7 == variableId) {
            setImage((android.graphics.Bitmap) variable);
            return true;
        }
        if (3 == variableId) {
            setDescription((String) variable);
            return true;
        }
        if (18 == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        if (20 == variableId) {
            setLabel((String) variable);
            return true;
        }
        if (12 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    public void setImage(android.graphics.Bitmap Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    @Override
    public void setDescription(java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap image = mImage;
        java.lang.String description = mDescription;
        java.lang.Boolean selected = mSelected;
        String label = mLabel;
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x21 means the image changed or everything was invalidated.
        long imageFlags = dirtyFlags & 0x21L;
        boolean selectedBoolean = false;
        boolean imageNull;
        boolean imageNotNull;

        // With an image, imageNull is false and imageNotNull is true; with none, the reverse. When
        // the image bits are clear, both stay false and go unused.
        if (imageFlags != 0) {
            // read image == null
            imageNull = true;
            // read !(image == null)
            imageNotNull = image != null;
            if (image != null) {
                imageNull = false;
            }
        } else {
            imageNull = false;
            imageNotNull = false;
        }
        long descriptionFlags = dirtyFlags & 0x22L;
        // 0x34 joins selected, clickListener and full invalidation, because clickability depends
        // on selected while the listener has its own variable, so a change to either rewrites
        // both.
        long clickFlags = dirtyFlags & 0x34L;
        if (clickFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selection leaves the click
            // area not clickable.
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
        }
        long labelFlags = dirtyFlags & 0x28L;
        // 0x24 means the description's visibility follows selected; the raw Boolean, possibly
        // null, is passed to the adapter.
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setVisible(this.descriptionView, selected);
        }
        if (imageFlags != 0) {
            // With a bitmap set, the card gets true for setShown, the start icon gets the bitmap,
            // and the end and check icons get false for visibility; with null, the card gets false
            // and both icons get true.
            BindingAdapters.setShown(this.cardView, imageNotNull);
            BindingAdapters.setBitmap(this.iconStart, image);
            BindingAdapters.setVisible(this.iconEnd, imageNull);
            BindingAdapters.setVisible(this.checkIcon, imageNull);
        }
        if (clickFlags != 0) {
            View view = this.clickArea;
            // setOnClickListener also makes a view clickable, so setClickable must run after it
            // for the selection flag to take effect.
            view.setOnClickListener(clickListener);
            view.setClickable(selectedBoolean);
        }
        if (descriptionFlags != 0) {
            // The title view shows the description string, and the label view below shows the
            // label.
            TextViewBindings.setTextIfChanged(this.titleView, description);
        }
        if (labelFlags != 0) {
            TextViewBindings.setTextIfChanged(this.labelView, label);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): description
        flag 2 (0x4L): selected
        flag 3 (0x8L): label
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): null
    flag mapping end*/
}
