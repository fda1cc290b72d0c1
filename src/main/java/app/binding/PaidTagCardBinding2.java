/*
 * Holds the views of a paid-version card under a ConstraintLayout root: an icon, title, subtitle
 * and detail text, a price, a paid tag view and a Material button, over a background view. Only
 * the constructor writes these final fields, and getRoot hands back that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.views.PaidVersionSimpleTagView;

public final class PaidTagCardBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final View background;

    public final ImageView icon;

    public final MaterialButton button;

    public final TextView title;

    public final TextView subtitle;

    public final TextView detail;

    public final PaidVersionSimpleTagView tag;

    public final TextView price;

    public PaidTagCardBinding2(final ConstraintLayout root, final CardView card, final View bg1,
            final ImageView icon, final MaterialButton button, final TextView title,
            final TextView subtitle, final ConstraintLayout layout, final TextView detail,
            final PaidVersionSimpleTagView tag, final TextView price) {
        this.root = root;
        // The background field takes the bg1 argument, so a caller building this binding must pass
        // the background view in the third position.
        this.background = bg1;
        this.icon = icon;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.tag = tag;
        this.price = price;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
