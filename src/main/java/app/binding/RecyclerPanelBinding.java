/*
 * Binds a panel holding a RecyclerView, items, and a text view, text, under a root constraint
 * layout that getRoot returns. The image argument comes before the list, so the argument order
 * differs from the field order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final RecyclerView items;
  public final TextView text;

  public RecyclerPanelBinding(ConstraintLayout rootView, ImageView image, RecyclerView items,
                              TextView text)
  {
    this.root = rootView;
    this.items = items;
    this.text = text;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
