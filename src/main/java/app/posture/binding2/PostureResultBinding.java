/*
 * Typed view references and a view model slot for the posture result dialog layout. A static
 * inflate entry point creates the binding, and getters expose three of the views under the names
 * callers use.
 */
package app.posture.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dalletec.posture.R;
import com.dalletec.posture_editor_feature.ui.result.PostureResultViewModel;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;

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
   * Stores the two check boxes, the title, the done button and the toolbar as final fields.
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
   * Inflates dialog_posture_result and binds it, as the data-binding compiler's inflate does.
   */
  @NonNull
  public static PostureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns its binding; the final null argument means
    // no custom binding component is used.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_posture_result, root, attachToRoot, null);
  }

  /** The button that generates the report. */
  public AppButton getGenerateBtn() {
    // Returns the same object as doneButton, so both names refer to one view.
    return doneButton;
  }

  /** The check box that shows the editable causes and consequences of each result. */
  public MaterialCheckBox getResultsCheckBox() {
    // Returns secondCheckBox, not firstCheckBox; the numbering of the fields does not follow these
    // getter names.
    return secondCheckBox;
  }

  /** The check box that lets results be left out of the report. */
  public MaterialCheckBox getCbSelectResults() {
    // Returns firstCheckBox, the counterpart of the secondCheckBox returned by getResultsCheckBox.
    return firstCheckBox;
  }

  public abstract void setViewModel(@Nullable PostureResultViewModel viewModel);
}
