/*
 * Binds a row with two line views, an inner panel layout and a text view under a root constraint
 * layout. The getters rename them: view and view2 become the bottom line and the full bottom line,
 * layout becomes the panel and text becomes the feature title.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoPanelBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final View view;
  public final View view2;
  public final ConstraintLayout layout;
  public final TextView text;

  public TwoPanelBinding(ConstraintLayout root, View view, View view2, ConstraintLayout constraintLayout, TextView textView)
  {
    this.root = root;
    this.view = view;
    this.view2 = view2;
    this.layout = constraintLayout;
    this.text = textView;
  }

  // The names that MoreItem reads: the row's two lines, its panel and its title.
  public View getBottomLine()
  {
    return this.view;
  }

  public View getBottomLineFull()
  {
    return this.view2;
  }

  public ConstraintLayout getPanel()
  {
    return this.layout;
  }

  public TextView getTvFeature()
  {
    return this.text;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
