/*
 * Custom ConstraintLayout that shows a zoomed dot image together with the dot's name. The
 * constructor inflates its layout into itself and resolves the two child views into a binding,
 * failing at once if either is absent. The setters then store a Dot or Bitmap and push it straight
 * into the matching child view.
 */
package com.dalletec.presentation.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalletec.domain.posture.Dot;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.DotZoomView;

import viewbinding.AppButtonBinding;

public final class DotZoomDescriptionView extends ConstraintLayout {

    public final AppButtonBinding binding;
    public Dot dot;
    public Bitmap imageBitmap;

    public DotZoomDescriptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.view_dot_zoom_description, this);
        // i holds the ID of the view currently being looked up, so the exception below can name
        // whichever one was missing.
        int i = R.id.dotImageZoom;
        DotZoomView dotZoomView = (DotZoomView) ViewBindings.findChildViewById(this, R.id.dotImageZoom);
        if (dotZoomView != null) {
            i = R.id.dotNameView;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.dotNameView);
            if (textView != null) {
                this.binding = new AppButtonBinding(this, dotZoomView, textView);
            } else {
                String resourceName = getResources().getResourceName(i);
                // Throws with the full resource name of the missing view, so a wrong layout fails
                // during construction and binding is never left unset.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            String resourceName2 = getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
    }

    public final Dot getDot() {
        return this.dot;
    }

    public final Bitmap getImageBitmap() {
        return this.imageBitmap;
    }

    /**
     * A null dot clears the name text rather than throwing.
     */
    public final void setDot(Dot dot) {
        this.dot = dot;
        this.binding.dotNameView.setText(dot != null ? dot.getName() : null);
    }

    /**
     * Stores the bitmap for the getter and forwards it to the zoom view's setBitmap.
     */
    public final void setImageBitmap(Bitmap bitmap) {
        this.imageBitmap = bitmap;
        this.binding.dotImageZoom.setBitmap(bitmap);
    }

}
