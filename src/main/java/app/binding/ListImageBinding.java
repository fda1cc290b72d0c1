/*
 * Holds a list inside a constraint layout, giving callers the RecyclerView to attach an adapter to
 * and the layout as the root to add to the screen.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListImageBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final RecyclerView list;

  public ListImageBinding(ConstraintLayout root, ImageView image, RecyclerView list,
                          TextView label)
  {
    this.root = root;
    this.list = list;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
