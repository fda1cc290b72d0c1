/*
 * Binds a card row with an image, a title, a subtitle, a button, a divider and a paid-version tag
 * view, all under a root constraint layout. The fields are set once in the constructor and never
 * change, so the views must come from one inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.views.PaidVersionSimpleTagView;

import androidx.viewbinding.ViewBinding;

public final class PaidTagCardBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final View divider;
  public final ImageView image;
  public final MaterialButton button;
  public final TextView title;
  public final TextView subtitle;
  public final PaidVersionSimpleTagView paidTag;

  /**
   * The title comes before the inner layout argument and the subtitle after it. Both are plain
   * text views, so a swap would still compile and put each text in the other's field.
   */
  public PaidTagCardBinding(ConstraintLayout rootView, CardView card, View divider,
                            ImageView image, MaterialButton materialButton, TextView title
          , ConstraintLayout frameLayout,
                            TextView subtitle, PaidVersionSimpleTagView paidTag)
  {
    this.root = rootView;
    this.divider = divider;
    this.image = image;
    this.button = materialButton;
    this.title = title;
    this.subtitle = subtitle;
    this.paidTag = paidTag;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
