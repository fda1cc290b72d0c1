/*
 * View binding for an item card. bind checks that the root is a CardView and finds each required
 * child by id, and the constructor keeps the root, the frame image, the description text and the
 * zoomable container. A missing child makes bind throw an exception that names that child's id.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.ZoomableView;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {

    public final AppCompatTextView descriptionView;

    public final AppCompatImageView frameView;

    public final CardView rootView;

    public final ZoomableView zoomableView;

    public ItemCardBinding(CardView cardView, CardView cardView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, ZoomableView zoomableView) {
        this.rootView = cardView;
        this.frameView = appCompatImageView;
        this.descriptionView = appCompatTextView;
        this.zoomableView = zoomableView;
    }

    /**
     * Searches in a fixed order, ivFrame, ivIcon, tvDescription, zvContainer, and id always holds
     * the id being searched, so after a failed lookup it names the missing view. If tvDescription
     * is absent, the message ends with its resource name, such as package:id/tvDescription.
     */
    public static ItemCardBinding bind(View root) {
        // A root that is not a CardView throws ClassCastException here, before any lookup.
        CardView cardView = (CardView) root;
        int id = R.id.ivFrame;
        AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (appCompatImageView != null) {
            id = R.id.ivIcon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (appCompatImageView2 != null) {
                id = R.id.tvDescription;
                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (appCompatTextView != null) {
                    id = R.id.zvContainer;
                    ZoomableView zoomableView = (ZoomableView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (zoomableView != null) {
                        return new ItemCardBinding(cardView, cardView, appCompatImageView, appCompatImageView2, appCompatTextView, zoomableView);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
