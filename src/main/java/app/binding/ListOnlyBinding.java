/*
 * Wraps a layout whose root is a RecyclerView, so root and getRoot are the list itself.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListOnlyBinding implements ViewBinding
{
  public final RecyclerView root;

  public ListOnlyBinding(RecyclerView recyclerView)
  {
    this.root = recyclerView;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
