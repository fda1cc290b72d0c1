/*
 * Gives typed access to an icon and a text label inside a ConstraintLayout root, which getRoot
 * returns as the ViewBinding contract requires.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(final ConstraintLayout root, final ImageView icon, final TextView label,
            final ConstraintLayout layout) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    /**
     * Returns the same root passed to the constructor, so callers attach or detach the whole
     * icon-and-label group through it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
