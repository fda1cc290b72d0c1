/*
 * Abstract data binding for the save dialog. It holds the dialog's views, among them the recent
 * patients list and its title, an input view, an action button and an included patient item, plus
 * the view model that a generated subclass binds through setViewModel. inflate builds the dialog
 * from its layout, and the getters give the recent-patient views other names by returning the
 * matching fields.
 */
package app.binding;

import android.view.LayoutInflater;
import com.dalletec.posture.R;
import com.dalletec.presentation.databinding.IncludeAddPatientsBinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;
import com.dalletec.presentation.viewmodel.SaveFeatureViewModel;

public abstract class SaveFeatureBinding extends ViewDataBinding
{
  public static final int DEFAULT_VALUE;

  public final CircularImageView avatarImage;

  public final CheckBox checkBox;

  public final TextView labelText;

  public final MotionLayout motionLayout;

  public final TextView subtitleText;

  public final PatientItemBinding contentBinding;

  public final RecyclerView recyclerList;

  public final MaterialButton actionButton;

  public final TextView valueText;

  public final CustomToolbar toolbar;

  public final ExtendedEditTextView inputView;

  /**
   * Public and not final, so it stays null until something assigns it.
   */
  public SaveFeatureViewModel viewModel;

  static
  {
    DEFAULT_VALUE = 0;
  }

  public SaveFeatureBinding(Object bindingComponent, View root, int localFieldCount, CircularImageView avatarImage, CheckBox checkBox, ConstraintLayout layout, TextView labelText, ExtendedEditTextView inputView, TextView valueText, FrameLayout frameLayout, LinearLayoutCompat linearLayout, MotionLayout motionLayout, PatientItemBinding contentBinding, RecyclerView recyclerList, MaterialButton actionButton, TextView textView, CustomToolbar toolbar, TextView subtitleText)
  {
    // localFieldCount tells ViewDataBinding how many observable slots to reserve for this binding.
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.checkBox = checkBox;
    this.labelText = labelText;
    this.inputView = inputView;
    this.valueText = valueText;
    this.motionLayout = motionLayout;
    this.contentBinding = contentBinding;
    this.recyclerList = recyclerList;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  /**
   * Inflates dialog_save_feature and binds it, as the data-binding compiler's inflate does.
   */
  public static SaveFeatureBinding inflate(LayoutInflater inflater)
  {
    // inflateInternal is generic, so the result is cast to SaveFeatureBinding without a visible
    // cast and fails at runtime if the layout's binding class is another type. With a null parent
    // the root is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_feature, null, false, null);
  }

  /** The title of the recent patients. */
  public TextView getTvRecentPatients()
  {
    return subtitleText;
  }

  /** The recent patients, one tap from being chosen. */
  public RecyclerView getRvRecentPatients()
  {
    return recyclerList;
  }

  /** The row that opens the list of all patients. */
  public IncludeAddPatientsBinding getAddPatientsLayout()
  {
    // Each call runs findViewById on the root and creates a new binding for the included row, so
    // repeated calls give separate binding objects over the same views.
    return IncludeAddPatientsBinding.bind(getRoot().findViewById(R.id.addPatientsLayout));
  }

  public abstract void setViewModel(SaveFeatureViewModel viewModel);
}
