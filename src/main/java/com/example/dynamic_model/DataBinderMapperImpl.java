/*
 * Resolves the data-binding class for this module's three item layouts. A layout resource id is
 * first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, then the root view's tag
 * must equal the matching "layout/<name>_0" string before the binding is built. LayoutTags holds
 * the reverse map from tag to resource id for getLayoutId. collectDependencies lists the mappers
 * of three other modules so their layouts can be resolved too.
 */
package com.example.dynamic_model;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.CardItemBinding;
import app.ui.bindings.ChartCardBinding;
import dynamicbinding.LabelValueResultBinding;

import com.dalletec.posture.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder treats anything not above 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ITEMDYNAMICANALITYCSMETHOD = 1;

  private static final int LAYOUT_ITEMDYNAMICHORIZONTALCHARTRESULT = 2;

  private static final int LAYOUT_ITEMDYNAMICLABELVALUERESULT = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_analitycs_method, LAYOUT_ITEMDYNAMICANALITYCSMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_horizontal_chart_result, LAYOUT_ITEMDYNAMICHORIZONTALCHARTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_label_value_result, LAYOUT_ITEMDYNAMICLABELVALUERESULT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dravonor.model3d.DataBinderMapperImpl());
    result.add(new com.dalletec.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent from the lookup, yields 0, skips the
    // whole block and ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag fails before any case is tried; a tag naming a different layout variant fails
      // inside its case with IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMDYNAMICANALITYCSMETHOD: {
          if("layout/item_dynamic_analitycs_method_0".equals(tag)) {
            return new CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_analitycs_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICHORIZONTALCHARTRESULT: {
          if("layout/item_dynamic_horizontal_chart_result_0".equals(tag)) {
            return new ChartCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_horizontal_chart_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICLABELVALUERESULT: {
          if("layout/item_dynamic_label_value_result_0".equals(tag)) {
            return new LabelValueResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_label_value_result is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null at once; only the first view's tag is checked, and with
    // no case listed every known layout still ends at null.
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
    // Null and unregistered tags both give 0, the same value SparseIntArray uses for a missing
    // key.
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
     * Keys are the exact tag strings getDataBinder compares against; each value is the resource id
     * that INTERNAL_LAYOUT_ID_LOOKUP accepts.
     */
    public static final HashMap<String, Integer> DATA_BINDING_TAGS = new HashMap<String, Integer>(3);

    static {
      DATA_BINDING_TAGS.put("layout/item_dynamic_analitycs_method_0", R.layout.item_dynamic_analitycs_method);
      DATA_BINDING_TAGS.put("layout/item_dynamic_horizontal_chart_result_0", R.layout.item_dynamic_horizontal_chart_result);
      DATA_BINDING_TAGS.put("layout/item_dynamic_label_value_result_0", R.layout.item_dynamic_label_value_result);
    }
  }
}
