/*
 * Maps this module's four layouts to their binding classes. getDataBinder turns a layout resource
 * id into a local constant via INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the
 * "layout/<name>_0" string for that layout, and constructs the binding; getLayoutId goes the other
 * way using LayoutTags. collectDependencies returns four mappers from other modules so their
 * layouts resolve as well.
 */
package com.example.patient_selected_feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import patient.binding.FragmentNewPatientBinding;
import patient.binding.PatientSelectedBindingImpl;
import patient.binding.ItemPostureBindingImpl;
import patient.binding.PosturesTagBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants run from 1 to 4; 0 is kept as the miss value SparseIntArray.get returns, which
   * getDataBinder reads as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYNEWPATIENT = 1;

  private static final int LAYOUT_ACTIVITYPATIENTSELECTED = 2;

  private static final int LAYOUT_INCLUDECOMPAREPOSTURES = 3;

  private static final int LAYOUT_ITEMPOSTURE = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_patient, LAYOUT_ACTIVITYNEWPATIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_patient_selected, LAYOUT_ACTIVITYPATIENTSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_compare_postures, LAYOUT_INCLUDECOMPAREPOSTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_posture, LAYOUT_ITEMPOSTURE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dravonor.model3d.DataBinderMapperImpl());
    result.add(new com.dalletec.posture_editor_feature.DataBinderMapperImpl());
    result.add(new com.dalletec.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of item_posture maps to 4, so with tag "layout/item_posture_0" an
    // ItemPostureBindingImpl is returned; any other tag throws IllegalArgumentException naming
    // item_posture.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so it throws before the switch
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWPATIENT: {
          if("layout/activity_new_patient_0".equals(tag)) {
            return new FragmentNewPatientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_patient is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPATIENTSELECTED: {
          if("layout/activity_patient_selected_0".equals(tag)) {
            return new PatientSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_patient_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMPAREPOSTURES: {
          if("layout/include_compare_postures_0".equals(tag)) {
            return new PosturesTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_compare_postures is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTURE: {
          if("layout/item_posture_0".equals(tag)) {
            return new ItemPostureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_posture is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, since every listed constant has a case
    // that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is read; with an empty switch, a known layout id passes the tag
    // check and still returns null, while a null tag throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags return 0, the same not-found value the layout lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.DATA_BINDING_TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  // The module's variables have no names here (no BR table is generated).
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  public static class LayoutTags {
    /**
     * Each key is the exact tag getDataBinder accepts, paired with the resource id used as a key
     * in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> DATA_BINDING_TAGS = new HashMap<String, Integer>(4);

    static {
      DATA_BINDING_TAGS.put("layout/activity_new_patient_0", R.layout.activity_new_patient);
      DATA_BINDING_TAGS.put("layout/activity_patient_selected_0", R.layout.activity_patient_selected);
      DATA_BINDING_TAGS.put("layout/include_compare_postures_0", R.layout.include_compare_postures);
      DATA_BINDING_TAGS.put("layout/item_posture_0", R.layout.item_posture);
    }
  }
}
