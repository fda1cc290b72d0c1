/*
 * Gives a CircularImageView a circular outline whose bounds are a square from the origin with side
 * image.x; a null outline is left alone.
 */
package app.ui.circle;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {
  public final CircularImageView image;

  public CircleOutlineProvider(CircularImageView image) {
    this.image = image;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    if (outline != null) {
      int size = image.x;
      outline.setOval(0, 0, size, size);
    }
  }
}
