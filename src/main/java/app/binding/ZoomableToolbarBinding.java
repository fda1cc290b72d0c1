package app.binding;

import android.view.View;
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

  /**
   * Of nine arguments, five are kept. The two extra ConstraintLayouts, the CardView and the plain
   * View are dropped.
   */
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

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
