/*
 * Holds a RecyclerView and a TextView for an empty message under a LinearLayout root, which
 * getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PatientListBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView list;

    public final TextView emptyText;

    public PatientListBinding(final LinearLayout root, final View progress,
            final RecyclerView list, final TextView textViewHeader, final TextView emptyText) {
        this.root = root;
        this.list = list;
        this.emptyText = emptyText;
    }

    /**
     * Returns the LinearLayout itself, which is the view to attach when showing this list.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
