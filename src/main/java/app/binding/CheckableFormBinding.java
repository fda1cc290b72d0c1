/*
 * Binds a checkable form row under a root constraint layout: a check box, a name label, an image,
 * two buttons and a text view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CheckableFormBinding implements ViewBinding
{
  public final ConstraintLayout root;

  public final CheckBox checkBox;

  public final TextView fullName;

  public final ImageView image;

  public final Button button;

  public final Button button2;

  public final TextView text;

  /**
   * Arguments are stored in the order given, and nothing checks that they belong to the root
   * passed first.
   */
  public CheckableFormBinding(ConstraintLayout rootView, CheckBox checkBox,
  TextView fullName, View icon,
                              ImageView image, Button button, Button button2,
                              TextView text)
  {
    this.root = rootView;
    this.checkBox = checkBox;
    this.fullName = fullName;
    this.image = image;
    this.button = button;
    this.button2 = button2;
    this.text = text;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
