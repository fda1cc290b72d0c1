/*
 * View binding for a list screen that keeps the root LinearLayout and its RecyclerView; getRoot
 * returns the root.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalletec.presentation.custom.views.CustomToolbar;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * Arguments are positional: root, then list, then toolbar.
     */
    public ListScreenBinding(LinearLayout linearLayout, RecyclerView recyclerView, CustomToolbar customToolbar) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
