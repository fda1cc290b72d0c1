/*
 * A data binding base class: the constructor hands bindingComponent, root and localFieldCount to
 * ViewDataBinding unchanged and keeps dividerView. setPosture is left to a subclass. getPosture
 * returns mPosture, which is protected and so can be set only from a subclass or the package.
 */
package vi;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalletec.domain.posture.PostureItem;

/**
 * Base of the data binding of item_last_posture, a posture of the home's last postures: the row's
 * clickable area and the posture it shows.
 */
public abstract class CheckedChangeListener extends ViewDataBinding {
    public final View dividerView;
    // variable
    protected PostureItem mPosture;

    protected CheckedChangeListener(Object bindingComponent, View root, int localFieldCount, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
    }

    public abstract void setPosture(PostureItem posture);

    public PostureItem getPosture() {
        return mPosture;
    }
}
