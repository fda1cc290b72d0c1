/*
 * Connects the posture editor's eight layouts to their generated data-binding classes for the
 * Android data binding framework. LAYOUT_IDS turns a layout resource id into a local index from 1
 * to 8. getDataBinder switches on that index and requires the root view's tag to match the
 * expected string before building the binding. getLayoutId maps a tag back to its resource id
 * through PostureLayoutTags. Unknown layouts give null or 0, and the framework then consults the
 * three mappers returned by collectDependencies.
 */
package com.dalletec.posture_editor_feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.posture.binding2.AngleResultBindingImpl;
import app.posture.binding2.ConditionTextBindingImpl;
import app.posture.binding2.PostureEditorBindingImpl;
import app.posture.binding2.PostureEditorFragmentBindingImpl;
import app.posture.binding2.PostureEditorNavigationBindingImpl;
import app.posture.binding2.PostureResultBinding2;
import app.posture.binding2.SingleTextBindingImpl;
import app.posture.binding2.TextPairBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for absent keys, so local numbers start at 1, and the capacity of
   * 8 matches the eight entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(8);

  static {
    LAYOUT_IDS.put(R.layout.activity_posture_editor, 1);
    LAYOUT_IDS.put(R.layout.dialog_posture_result, 2);
    LAYOUT_IDS.put(R.layout.include_posture_editor_navigation, 3);
    LAYOUT_IDS.put(R.layout.include_posture_segment_options, 4);
    LAYOUT_IDS.put(R.layout.item_posture_result_angle, 5);
    LAYOUT_IDS.put(R.layout.item_posture_result_feet, 6);
    LAYOUT_IDS.put(R.layout.item_posture_result_header, 7);
    LAYOUT_IDS.put(R.layout.item_posture_result_segment, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three dependencies here: the base adapters, the 3D model module and the shared presentation
    // module, each checked for layouts this mapper answers with null.
    ArrayList<DataBinderMapper> plugins = new ArrayList<DataBinderMapper>(3);
    plugins.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    plugins.add(new com.dravonor.model3d.DataBinderMapperImpl());
    plugins.add(new com.dalletec.presentation.DataBinderMapperImpl());
    return plugins;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_posture_result_feet gives 6, while a layout from a dependency
    // module gives 0 and skips straight to return null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag was not inflated as a binding layout, so this throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Binding classes are chosen per case, not derived from the layout name; for example,
        // activity_posture_editor builds PostureEditorFragmentBindingImpl.
        case  1: {
          if ("layout/activity_posture_editor_0".equals(tag)) {
            return new PostureEditorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_posture_editor is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_posture_result_0".equals(tag)) {
            return new PostureResultBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_posture_result is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/include_posture_editor_navigation_0".equals(tag)) {
            return new PostureEditorNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_posture_editor_navigation is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/include_posture_segment_options_0".equals(tag)) {
            // include_posture_segment_options builds PostureEditorBindingImpl, so a layout rename
            // has to update the tag string here and in PostureLayoutTags.
            return new PostureEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_posture_segment_options is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_posture_result_angle_0".equals(tag)) {
            return new AngleResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_posture_result_angle is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_posture_result_feet_0".equals(tag)) {
            // item_posture_result_feet builds TextPairBindingImpl; the correct class follows only
            // from this case, not from any naming pattern.
            return new TextPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_posture_result_feet is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_posture_result_header_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_posture_result_header is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_posture_result_segment_0".equals(tag)) {
            return new ConditionTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_posture_result_segment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // Only the first view's tag is checked for null; whenever this does not throw, it returns
    // null.
    if(views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unrecognized tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_posture_result_angle_0" gives R.layout.item_posture_result_angle,
    // and any other string gives 0.
    Integer tmpVal = PostureLayoutTags.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  // The module's variables have no names here (no BR table is generated).
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * Inverse of LAYOUT_IDS keyed by tag. Its eight keys must match the strings compared in
   * getDataBinder exactly, or inflated views would fail there with IllegalArgumentException.
   */
  public static class PostureLayoutTags {
    public static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(8);

    static {
      TAG_TO_LAYOUT_ID.put("layout/activity_posture_editor_0", R.layout.activity_posture_editor);
      TAG_TO_LAYOUT_ID.put("layout/dialog_posture_result_0", R.layout.dialog_posture_result);
      TAG_TO_LAYOUT_ID.put("layout/include_posture_editor_navigation_0", R.layout.include_posture_editor_navigation);
      TAG_TO_LAYOUT_ID.put("layout/include_posture_segment_options_0", R.layout.include_posture_segment_options);
      TAG_TO_LAYOUT_ID.put("layout/item_posture_result_angle_0", R.layout.item_posture_result_angle);
      TAG_TO_LAYOUT_ID.put("layout/item_posture_result_feet_0", R.layout.item_posture_result_feet);
      TAG_TO_LAYOUT_ID.put("layout/item_posture_result_header_0", R.layout.item_posture_result_header);
      TAG_TO_LAYOUT_ID.put("layout/item_posture_result_segment_0", R.layout.item_posture_result_segment);
    }
  }
}
