/*
 * View holder for a card with an image, a title and a divider; getRoot returns the first card
 * argument.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {

    /**
     * Returned by getRoot, so it has to be the layout's outermost view.
     */
    public final CardView rootCard;

    public final AppCompatImageView imageView;

    public final TextView titleView;

    public final View divider;

    @Override
    public View getRoot() {
        return this.rootCard;
    }

    public CardImageBinding(CardView card1, CardView card2, AppCompatImageView appCompatImageView, TextView textView,
                            View view) {
        this.rootCard = card1;
        this.imageView = appCompatImageView;
        this.titleView = textView;
        this.divider = view;
    }
}
