/*
 * Wraps a layout that is a single image view, so root, getImage and getRoot all return that one
 * view and there is nothing else to look up.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageOnlyBinding implements ViewBinding
{
  public final AppCompatImageView root;

  public ImageOnlyBinding(AppCompatImageView imageView)
  {
    this.root = imageView;
  }

  /**
   * The image, which is the root itself.
   */
  public AppCompatImageView getImage()
  {
    return this.root;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
