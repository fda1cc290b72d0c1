/*
 * Binds the image edit dialog: a ZoomableView, the image, a toolbar and a save button under a root
 * constraint layout. inflate builds the layout and resolves every view by id at once, so a missing
 * id fails at inflation rather than later when a field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import com.dalletec.posture.R;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ZoomableView;

import androidx.viewbinding.ViewBinding;

public final class ZoomableToolbarBinding implements ViewBinding
{
  public final ConstraintLayout root;
  public final MaterialButton button;
  public final ImageView image;
  public final CustomToolbar toolbar;
  public final ZoomableView zoomableView;

  public ZoomableToolbarBinding(ConstraintLayout root, MaterialButton materialButton,
                                ConstraintLayout frameLayout,
                                ConstraintLayout frameLayout2, ImageView appCompatImageView,
                                CardView materialCardView, CustomToolbar toolbar, View view,
                                ZoomableView zoomableView)
  {
    this.root = root;
    this.button = materialButton;
    this.image = appCompatImageView;
    this.toolbar = toolbar;
    this.zoomableView = zoomableView;
  }

  /**
   * Inflates dialog_edit_image: the photo in its zoomable frame, the toolbar and the save button.
   */
  public static ZoomableToolbarBinding inflate(LayoutInflater inflater)
  {
    // With a null parent the inflated root is not attached, and its XML layout params are not
    // applied. The cast requires the layout's root to be a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_edit_image, null, false);
    // requireViewById throws IllegalArgumentException for a missing id. Its generic return is cast
    // to each constructor parameter type, so a view of the wrong type fails with
    // ClassCastException.
    return new ZoomableToolbarBinding(root, root.requireViewById(R.id.btSave),
        root.requireViewById(R.id.imageFrame), root.requireViewById(R.id.imageArea),
        root.requireViewById(R.id.image), root.requireViewById(R.id.imageCard),
        root.requireViewById(R.id.toolbar), root.requireViewById(R.id.imageDivider),
        root.requireViewById(R.id.zoomableView));
  }

  /** The button that keeps the zoom and crop. */
  public MaterialButton getBtSave()
  {
    return this.button;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
