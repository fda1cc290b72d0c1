/*
 * View holder for a card layout with a nested card and a text label; getRoot returns the outer
 * card, which is the first constructor argument.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {

    public final CardView rootCard;

    public final CardView secondCard;

    public final TextView label;

    @Override
    public View getRoot() {
        return this.rootCard;
    }

    public CardTextBinding(CardView card1, CardView card2, TextView label) {
        this.rootCard = card1;
        this.secondCard = card2;
        this.label = label;
    }
}
