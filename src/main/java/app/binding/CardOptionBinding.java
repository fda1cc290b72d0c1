/*
 * Keeps direct references to the views of an option card: a button, the card, an icon, a title, a
 * subtitle and an inner layout, all under one root layout that getRoot returns. The constructor
 * only stores what it is given, so the caller must pass views from the same inflated layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardOptionBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final MaterialButton button;
  public final MaterialCardView card;
  public final AppCompatImageView icon;
  public final AppCompatTextView subtitle;
  public final AppCompatTextView title;

  public final ConstraintLayout view;

  /**
   * The two text views arrive subtitle first, then title, so swapping these arguments swaps which
   * label each field names, and it still compiles.
   */
  public CardOptionBinding(ConstraintLayout root, MaterialButton materialButton, MaterialCardView materialCardView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView1, ConstraintLayout frameLayout)
  {
    this.root = root;
    this.button = materialButton;
    this.card = materialCardView;
    this.icon = appCompatImageView;
    this.subtitle = appCompatTextView;
    this.title = appCompatTextView1;
    this.view = frameLayout;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
