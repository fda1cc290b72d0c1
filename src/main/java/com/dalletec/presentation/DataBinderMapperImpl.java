/*
 * Turns a layout resource id and its inflated root view into the matching generated binding object
 * for this module's thirteen data-bound layouts. Each layout is known three ways that must stay in
 * step: a resource id in layoutIds, a small local number that the switch in getDataBinder uses to
 * choose the binding class, and a view tag string. The switch checks that tag, and LayoutTags maps
 * it back to the resource id for getLayoutId. Both tables are filled once by static initializers
 * and only read afterwards, and collectDependencies names one further mapper from the data binding
 * library's base adapters.
 */
package com.dalletec.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;

import app.binding.AddButtonOptionBindingImpl;
import app.binding.ConstraintLayoutBinding;
import app.binding.FeedbackBinding2;
import app.binding.GoniometerBindingImpl;
import app.binding.LateralLockedBinding;
import app.binding.LateralOptionsBindingImpl;
import app.binding.PatientItemBindingImpl;
import app.binding.PatientNameBindingImpl;
import app.binding.PatientsBinding;
import app.binding.SaveFeatureBinding2;
import app.binding.SelectModelDotsBinding2;
import app.binding.SingleTextBinding;
import app.binding.StepTextBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 13 and serve only as switch keys. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, which getDataBinder reads as an
   * unknown layout.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYGONIOMETER = 2;

  private static final int LAYOUT_DIALOGSAVEFEATURE = 3;

  private static final int LAYOUT_DIALOGSELECTMODELDOTS = 4;

  private static final int LAYOUT_FRAGMENTPATIENTS = 5;

  private static final int LAYOUT_INCLUDEERRORSTATE = 6;

  private static final int LAYOUT_ITEMADDBUTTONOPTION = 7;

  private static final int LAYOUT_ITEMBUTTONOPTION = 8;

  private static final int LAYOUT_ITEMMOREHEADER = 9;

  private static final int LAYOUT_ITEMPATIENT = 10;

  private static final int LAYOUT_ITEMPATIENTHEADER = 11;

  private static final int LAYOUT_ITEMRADIOBUTTONOPTION = 12;

  private static final int LAYOUT_ITEMSELECTABLE = 13;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above, sized for its thirteen
   * entries. Adding a layout means a new constant, an entry here, a switch case and a LayoutTags
   * entry.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    // Keys come from the app's R class and are put once when the class is first loaded. A repeated
    // resource id would replace the earlier entry without any error.
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_goniometer, LAYOUT_ACTIVITYGONIOMETER);
    layoutIds.put(R.layout.dialog_save_feature, LAYOUT_DIALOGSAVEFEATURE);
    layoutIds.put(R.layout.dialog_select_model_dots, LAYOUT_DIALOGSELECTMODELDOTS);
    layoutIds.put(R.layout.fragment_patients, LAYOUT_FRAGMENTPATIENTS);
    layoutIds.put(R.layout.include_error_state, LAYOUT_INCLUDEERRORSTATE);
    layoutIds.put(R.layout.item_add_button_option, LAYOUT_ITEMADDBUTTONOPTION);
    layoutIds.put(R.layout.item_button_option, LAYOUT_ITEMBUTTONOPTION);
    layoutIds.put(R.layout.item_more_header, LAYOUT_ITEMMOREHEADER);
    layoutIds.put(R.layout.item_patient, LAYOUT_ITEMPATIENT);
    layoutIds.put(R.layout.item_patient_header, LAYOUT_ITEMPATIENTHEADER);
    layoutIds.put(R.layout.item_radio_button_option, LAYOUT_ITEMRADIOBUTTONOPTION);
    layoutIds.put(R.layout.item_selectable, LAYOUT_ITEMSELECTABLE);
  }

  /**
   * Returns a fresh one-element list on each call, holding the data binding library's
   * base-adapters mapper as the only other mapper this one declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Translates the resource id to a local number: for instance, R.layout.item_patient gives 10,
    // while any id not put in layoutIds gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag on the root view is required before any binding class is chosen; a known layout
      // whose view has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // Each case follows this pattern: the root tag must equal the layout's string ending in
          // _0, or IllegalArgumentException is thrown naming the layout and the received tag.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGONIOMETER: {
          if ("layout/activity_goniometer_0".equals(tag)) {
            return new GoniometerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goniometer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEFEATURE: {
          if ("layout/dialog_save_feature_0".equals(tag)) {
            return new SaveFeatureBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTMODELDOTS: {
          if ("layout/dialog_select_model_dots_0".equals(tag)) {
            return new SelectModelDotsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_model_dots is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPATIENTS: {
          if ("layout/fragment_patients_0".equals(tag)) {
            return new PatientsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_patients is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEERRORSTATE: {
          if ("layout/include_error_state_0".equals(tag)) {
            return new ConstraintLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDBUTTONOPTION: {
          if ("layout/item_add_button_option_0".equals(tag)) {
            return new AddButtonOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_add_button_option is invalid. Received: " + tag);
        }
        // Binding classes are paired with layouts only by this switch, not by name; for example,
        // item_button_option builds LateralLockedBinding.
        case  LAYOUT_ITEMBUTTONOPTION: {
          if ("layout/item_button_option_0".equals(tag)) {
            return new LateralLockedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_button_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOREHEADER: {
          if ("layout/item_more_header_0".equals(tag)) {
            return new StepTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_more_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATIENT: {
          if ("layout/item_patient_0".equals(tag)) {
            return new PatientItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPATIENTHEADER: {
          if ("layout/item_patient_header_0".equals(tag)) {
            return new PatientNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_patient_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIOBUTTONOPTION: {
          if ("layout/item_radio_button_option_0".equals(tag)) {
            return new LateralOptionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_radio_button_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTABLE: {
          if ("layout/item_selectable_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in layoutIds, since every local number from 1 to 13
    // returns or throws above.
    return null;
  }

  /**
   * Every path ends in null. A null or empty array returns at once, and for a layout in layoutIds
   * only the first view is checked for a tag, throwing if it is missing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to the layout resource id, so "layout/item_patient_0"
   * gives R.layout.item_patient. A null or unlisted tag gives 0, the same not-found value
   * layoutIds uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.TAG_TO_LAYOUT.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  // The module's variables have no names here (no BR table is generated).
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * Holds the same thirteen tag strings the switch accepts, each mapped to its resource id, and is
   * read by getLayoutId.
   */
  public static class LayoutTags {
    public static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<String, Integer>(13);

    static {
      TAG_TO_LAYOUT.put("layout/activity_feedback_0", R.layout.activity_feedback);
      TAG_TO_LAYOUT.put("layout/activity_goniometer_0", R.layout.activity_goniometer);
      TAG_TO_LAYOUT.put("layout/dialog_save_feature_0", R.layout.dialog_save_feature);
      TAG_TO_LAYOUT.put("layout/dialog_select_model_dots_0", R.layout.dialog_select_model_dots);
      TAG_TO_LAYOUT.put("layout/fragment_patients_0", R.layout.fragment_patients);
      TAG_TO_LAYOUT.put("layout/include_error_state_0", R.layout.include_error_state);
      TAG_TO_LAYOUT.put("layout/item_add_button_option_0", R.layout.item_add_button_option);
      TAG_TO_LAYOUT.put("layout/item_button_option_0", R.layout.item_button_option);
      TAG_TO_LAYOUT.put("layout/item_more_header_0", R.layout.item_more_header);
      TAG_TO_LAYOUT.put("layout/item_patient_0", R.layout.item_patient);
      TAG_TO_LAYOUT.put("layout/item_patient_header_0", R.layout.item_patient_header);
      TAG_TO_LAYOUT.put("layout/item_radio_button_option_0", R.layout.item_radio_button_option);
      TAG_TO_LAYOUT.put("layout/item_selectable_0", R.layout.item_selectable);
    }
  }
}
