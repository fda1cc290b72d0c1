/*
 * Bundles the views of a map screen behind one ViewBinding whose root is the outer
 * ConstraintLayout: the toolbar, a zoomable view, a card with an icon, a bottom option group and a
 * footer logo binding. The constructor only assigns fields, so every reference is fixed for the
 * binding's lifetime and callers reach the views without findViewById.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.LogoViewBinding;

import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ZoomableView;
import com.dalletec.presentation.custom.views.options.BottomGroupOptionsView;

public final class MapScreenBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout body;

    public final ImageView icon;

    public final CardView card;

    public final LogoViewBinding footer;

    public final BottomGroupOptionsView options;

    public final CustomToolbar toolbar;

    public final ZoomableView zoomView;

    /**
     * Assigns each kept reference once, and the fields are final, so a binding cannot be repointed
     * to other views after construction.
     */
    public MapScreenBinding(final ConstraintLayout root, final ConstraintLayout body,
            final ConstraintLayout cardContent, final ImageView icon, final CardView card,
            final LogoViewBinding footer, final BottomGroupOptionsView options,
            final CustomToolbar toolbar, final View bg_map, final ZoomableView zoomView) {
        this.root = root;
        this.body = body;
        this.icon = icon;
        this.card = card;
        this.footer = footer;
        this.options = options;
        this.toolbar = toolbar;
        this.zoomView = zoomView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
