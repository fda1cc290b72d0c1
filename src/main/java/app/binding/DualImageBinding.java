/*
 * Binds a layout of two image views in which the first is itself the root, so root and getRoot
 * return that view and image holds the other.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding
{
  public final ImageView root;

  public final ImageView image;

  public DualImageBinding(ImageView imageView2, ImageView imageView3)
  {
    this.root = imageView2;
    this.image = imageView3;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
