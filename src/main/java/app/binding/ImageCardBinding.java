/*
 * View holder for an image card: an outer card with an image, an inner card and a title; getRoot
 * returns the outer card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {

    public final CardView rootCard;

    public final ImageView imageView;

    public final CardView secondCard;

    public final TextView titleView;

    @Override
    public View getRoot() {
        return this.rootCard;
    }

    public ImageCardBinding(CardView card, ImageView imageView, CardView card2, TextView textView) {
        this.rootCard = card;
        this.imageView = imageView;
        this.secondCard = card2;
        this.titleView = textView;
    }
}
