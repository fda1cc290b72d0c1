/*
 * Declares the typed view references and the view model slot for the posture editor screen, which
 * a subclass fills and binds. The constructor receives the views mapped from the inflated layout
 * and stores them as final fields. setViewModel is left to the subclass, which stores the model,
 * marks it dirty and schedules a rebind. The included navigation layout is held as its own binding
 * object, so its buttons and title are driven by the same view model.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel;
import com.dalletec.presentation.custom.DotZoomDescriptionView;
import com.dalletec.presentation.custom.options.OptionsSelectorView;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.ComponentsSelectionView;
import com.dalletec.presentation.custom.views.ZoomableView;
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView;
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView;
import com.dalletec.presentation.custom.views.tutorial.OnBoardingView;

/**
 * Abstract so the layout-specific wiring, dirty flags and click dispatch live in
 * PostureEditorFragmentBindingImpl, while callers hold this type.
 */
public abstract class PostureEditorFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final LateralGroupOptionsView lateralOptionsStart;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final View startDivider;

  @NonNull
  public final OptionsSelectorView optionsSelector;

  @NonNull
  public final ComponentsSelectionView componentSelector;

  @NonNull
  public final DotZoomDescriptionView dotZoomDescription;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageDotMappingView dotMappingView;

  /**
   * A binding of the included navigation layout rather than a plain view; the subclass forwards
   * invalidation, the lifecycle owner and the view model to it.
   */
  @Nullable
  public final PostureEditorNavigationBinding navigationInclude;

  @NonNull
  public final LateralGroupOptionsView lateralOptionsEnd;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppButton actionButton;

  @NonNull
  public final AppCompatTextView disclaimerText;

  @NonNull
  public final OnBoardingView tutorialView;

  @NonNull
  public final ZoomableView zoomView;

  /**
   * Read by the subclass on each binding pass and each click; while it is null every click is a
   * no-op and every observed value reads as null.
   */
  @Nullable
  public PostureEditorViewModel viewModel;

  /**
   * _localFieldCount is the number of observer slots the base class reserves for LiveData
   * registrations; the subclass passes 7.
   */
  public PostureEditorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LateralGroupOptionsView lateralOptionsStart, ImageView startImage, View startDivider,
      OptionsSelectorView optionsSelector, ComponentsSelectionView componentSelector,
      FrameLayout container3D, DotZoomDescriptionView dotZoomDescription, ImageView topImage,
      ImageView bottomImage, Guideline guideline, ImageDotMappingView dotMappingView,
      PostureEditorNavigationBinding navigationInclude, LateralGroupOptionsView lateralOptionsEnd,
      ConstraintLayout rootLayout, RecyclerView recyclerView, AppButton actionButton,
      AppCompatTextView disclaimerText, OnBoardingView tutorialView, ZoomableView zoomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lateralOptionsStart = lateralOptionsStart;
    this.startImage = startImage;
    this.startDivider = startDivider;
    this.optionsSelector = optionsSelector;
    this.componentSelector = componentSelector;
    this.dotZoomDescription = dotZoomDescription;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.dotMappingView = dotMappingView;
    this.navigationInclude = navigationInclude;
    this.lateralOptionsEnd = lateralOptionsEnd;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.disclaimerText = disclaimerText;
    this.tutorialView = tutorialView;
    this.zoomView = zoomView;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind; the views change only
   * when executeBindings later runs.
   */
  public abstract void setViewModel(@Nullable PostureEditorViewModel viewModel);
}
