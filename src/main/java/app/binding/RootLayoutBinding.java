/*
 * View binding holder for a layout whose root ConstraintLayout contains a content FrameLayout and
 * a title TextView. The constructor receives views that were already looked up, and getRoot
 * returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout contentFrame;

    public final TextView titleText;

    public RootLayoutBinding(ConstraintLayout rootView,
                             FrameLayout contentFrame,
                             TextView titleText,
                             ConstraintLayout popupMenuView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
