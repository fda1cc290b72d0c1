/*
 * Binds a media card: a background image, an icon and a title inside a Material card that is also
 * the root. Callers set the image and the text on the fields; the binding itself sets nothing.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MediaCardBinding implements ViewBinding
{
  public final MaterialCardView root;
  public final AppCompatImageView ivBackground;
  public final AppCompatImageView ivIcon;
  public final AppCompatTextView tvTitle;

  public MediaCardBinding(MaterialCardView rootView, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatTextView textView2)
  {
    this.root = rootView;
    this.ivBackground = imageView;
    this.ivIcon = imageView2;
    this.tvTitle = textView2;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
