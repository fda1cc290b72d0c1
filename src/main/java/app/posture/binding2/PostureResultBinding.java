package app.posture.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dalletec.posture_editor_feature.ui.result.PostureResultViewModel;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;

/**
 * Typed views of the posture result layout that code uses directly, plus the result view model.
 */
public abstract class PostureResultBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final MaterialCheckBox firstCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppButton doneButton;

  @NonNull
  public final MaterialCheckBox secondCheckBox;

  @NonNull
  public final CustomToolbar toolbar;

  @Nullable
  public PostureResultViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * with it.
   */
  public PostureResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, MaterialCheckBox firstCheckBox, TextView titleText,
      AppButton doneButton, LinearLayout checkGroup, RecyclerView postureList,
      MaterialCheckBox secondCheckBox, CustomToolbar toolbar, View topCornerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.titleText = titleText;
    this.doneButton = doneButton;
    this.secondCheckBox = secondCheckBox;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the layout-specific subclass decides how a new model reaches the bound views.
   */
  public abstract void setViewModel(@Nullable PostureResultViewModel viewModel);
}
