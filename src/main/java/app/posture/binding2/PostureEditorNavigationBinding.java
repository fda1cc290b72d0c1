/*
 * Declares the typed views of the included navigation bar (a back button, two action buttons and a
 * title), plus the view model slot that the subclass binds them to.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel;
import com.dalletec.presentation.custom.views.AppButton;

public abstract class PostureEditorNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppButton firstButton;

  @NonNull
  public final ConstraintLayout navigationLayout;

  @NonNull
  public final AppButton secondButton;

  @NonNull
  public final TextView titleText;

  /**
   * The fragment binding forwards its own view model instance here.
   */
  @Nullable
  public PostureEditorViewModel viewModel;

  /**
   * Stores the mapped views as final fields; the subclass passes 4 as the number of LiveData
   * observer slots.
   */
  public PostureEditorNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, AppButton firstButton,
      View gradientTop, ConstraintLayout navigationLayout, AppButton secondButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.firstButton = firstButton;
    this.navigationLayout = navigationLayout;
    this.secondButton = secondButton;
    this.titleText = titleText;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable PostureEditorViewModel viewModel);
}
