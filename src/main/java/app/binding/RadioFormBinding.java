/*
 * Binds a form with a title and the instagram and facebook radio buttons, under a root constraint
 * layout that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dalletec.presentation.custom.views.CustomToolbar;

import androidx.viewbinding.ViewBinding;

public final class RadioFormBinding implements ViewBinding
{
  public final ConstraintLayout root;

  public final RadioButton instagram;

  public final TextView title;

  public final RadioButton facebook;

  /**
   * The title and the two radio buttons are picked out by position from a longer argument list:
   * instagram is the third argument and facebook the sixth.
   */
  public RadioFormBinding(ConstraintLayout rootView, CustomToolbar preset,
                          RadioButton instagram, TextView title,
                          Guideline guideline, RadioButton facebook, RecyclerView settings,
                          ConstraintLayout idle, RadioGroup radioGroup)
  {
    this.root = rootView;
    this.instagram = instagram;
    this.title = title;
    this.facebook = facebook;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
