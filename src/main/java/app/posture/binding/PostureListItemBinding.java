/*
 * Plain view binding for a posture list row that keeps the root ConstraintLayout and the divider;
 * getRoot returns that root so callers can attach the row.
 */
package app.posture.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PostureListItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;

    public PostureListItemBinding(ConstraintLayout rootView, CardView cardPosture,
            View divider, AppCompatImageView ivPosture,
            AppCompatTextView tvPostureName) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
