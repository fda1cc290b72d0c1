/*
 * Pairs a CustomToolbar with a RecyclerView under a LinearLayoutCompat root, giving callers direct
 * references to both and to the root through getRoot.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalletec.presentation.custom.views.CustomToolbar;

public final class ToolbarListBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public final RecyclerView list;

    public final CustomToolbar toolbar;

    /**
     * Stores all three arguments as given, without null checks.
     */
    public ToolbarListBinding(final LinearLayoutCompat root, final RecyclerView list,
            final CustomToolbar toolbar) {
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
