/*
 * Holds direct references to a card's views (a circular avatar, name and subtitle text, and a
 * divider) so callers reach them without lookups, and getRoot returns the ConstraintLayout that
 * contains them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class AvatarCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View divider;

    public final CircularImageView avatar;

    public final TextView name;

    public final TextView subtitle;

    /**
     * Stores each view exactly as the caller passed it, with no null checks or lookups.
     */
    public AvatarCardBinding(final ConstraintLayout root, final View divider,
            final CircularImageView avatar, final TextView name, final TextView subtitle) {
        this.root = root;
        this.divider = divider;
        this.avatar = avatar;
        this.name = name;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
