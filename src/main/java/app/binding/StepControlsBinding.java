/*
 * Binds the controls of a step-by-step guide under a plain root view: back, next and skip buttons,
 * an image, a card holding a TransparentShape, and step and text labels.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.views.TransparentShape;

import androidx.viewbinding.ViewBinding;

public final class StepControlsBinding implements ViewBinding
{
  public final View root;
  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  public final ImageView image;
  public final CardView cardView;
  public final TransparentShape shape;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * btBack, btNext and btSkip become firstButton, secondButton and thirdButton in that order, and
   * step and text become titleText and subtitleText. A reordered call swaps which control each
   * field names.
   */
  public StepControlsBinding(View rootView, MaterialButton btBack, MaterialButton btNext,
                             MaterialButton btSkip, ImageView image, CardView shapeCard,
                             TransparentShape shape, TextView step, TextView text)
  {
    this.root = rootView;
    this.firstButton = btBack;
    this.secondButton = btNext;
    this.thirdButton = btSkip;
    this.image = image;
    this.cardView = shapeCard;
    this.shape = shape;
    this.titleText = step;
    this.subtitleText = text;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
