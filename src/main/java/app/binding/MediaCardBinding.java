package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class MediaCardBinding implements ViewBinding
{
  public final MaterialCardView root;
  public final AppCompatImageView image;
  public final AppCompatImageView image2;
  public final AppCompatTextView text;

  /**
   * image and image2 share a type, so argument order alone decides which is which. textView2 is
   * stored as text.
   */
  public MediaCardBinding(MaterialCardView rootView, AppCompatImageView imageView, AppCompatImageView imageView2, AppCompatTextView textView2)
  {
    this.root = rootView;
    this.image = imageView;
    this.image2 = imageView2;
    this.text = textView2;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
