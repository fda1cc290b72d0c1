/*
 * Holds the views of an action card, a button and a text inside a constraint layout, so callers
 * reach them by field instead of by lookup; getRoot returns the layout as the view to attach.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionCardBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final MaterialButton button;
  public final AppCompatTextView text;

  public ActionCardBinding(ConstraintLayout root, MaterialButton materialButton, View view, AppCompatTextView appCompatTextView)
  {
    this.root = root;
    this.button = materialButton;
    this.text = appCompatTextView;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
