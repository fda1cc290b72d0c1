/*
 * Maps the layout ids and root-view tags of five data-bound layouts to their binding classes.
 * getDataBinder first turns the global layout id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against LayoutTags before it picks
 * the binding. getLayoutId goes the other way, from tag to layout id. Multi-view roots and BR
 * names are not handled, and collectDependencies lists the base adapters' mapper.
 */
package com.pelrivik.comparison;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.posture.binding.ComparePosturesBindingImpl;
import app.posture.binding.ComparisonCardBindingImpl;
import app.posture.binding.ComparisonNavigationBindingImpl;
import app.posture.binding.DotMappingItemBinding;
import app.posture.binding.SelectPostureBindingImpl;

/**
 * The comparison module's mapper: the data-bound layouts of the posture picker, the side-by-side
 * comparison and its results. A layout is known by its id and by the tag of its root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers of the module's layouts, used as the switch cases in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTCOMPAREPOSTURES = 1;

  private static final int LAYOUT_FRAGMENTSELECTPOSTURE = 2;

  private static final int LAYOUT_INCLUDECOMPARISONNAVIGATION = 3;

  private static final int LAYOUT_ITEMCOMPARISONRESULT = 4;

  private static final int LAYOUT_ITEMSELECTABLEPOSTURE = 5;

  // Unknown ids read as 0 from SparseIntArray, so the constants start at 1.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Pairs each resource id with its local number, so the lookup in getDataBinder costs no string
    // work.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compare_postures, LAYOUT_FRAGMENTCOMPAREPOSTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_posture, LAYOUT_FRAGMENTSELECTPOSTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comparison_navigation, LAYOUT_INCLUDECOMPARISONNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comparison_result, LAYOUT_ITEMCOMPARISONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selectable_posture, LAYOUT_ITEMSELECTABLEPOSTURE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that belongs to no layout of this module reads as 0, so the method returns null for
    // it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    // The root of a data-bound layout carries its tag, for example
    // "layout/fragment_select_posture_0" for fragment_select_posture.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The tag must map back to the same layout id. A view inflated from another layout but passed
    // with this id fails here, and the message names the layout's resource entry and the tag
    // received.
    if (!LayoutTags.DATA_BINDING_TAGS.containsKey(tag) || LayoutTags.DATA_BINDING_TAGS.get(tag) != layoutId) {
      throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }
    // Only numbers 1 to 5 reach this switch, because 0 and unknown ids returned above.
    switch (localizedLayoutId) {
      case LAYOUT_FRAGMENTCOMPAREPOSTURES:
        return new ComparePosturesBindingImpl(component, view);
      case LAYOUT_FRAGMENTSELECTPOSTURE:
        return new SelectPostureBindingImpl(component, view);
      case LAYOUT_INCLUDECOMPARISONNAVIGATION:
        return new ComparisonNavigationBindingImpl(component, view);
      case LAYOUT_ITEMCOMPARISONRESULT:
        return new ComparisonCardBindingImpl(component, view);
      // The only number left is LAYOUT_ITEMSELECTABLEPOSTURE (5), so item_selectable_posture gets
      // a DotMappingItemBinding.
      default:
        return new DotMappingItemBinding(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one that is not among the five, gives 0.
    Integer layoutId = tag == null ? null : LayoutTags.DATA_BINDING_TAGS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are named here, so every lookup answers null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters' mapper is listed so that it is reached through this one as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class, so the map is filled on first use by getDataBinder or getLayoutId
   * rather than when the mapper class loads.
   */
  private static class LayoutTags {
    static final HashMap<String, Integer> DATA_BINDING_TAGS = new HashMap<String, Integer>(5);

    static {
      DATA_BINDING_TAGS.put("layout/fragment_compare_postures_0", R.layout.fragment_compare_postures);
      DATA_BINDING_TAGS.put("layout/fragment_select_posture_0", R.layout.fragment_select_posture);
      DATA_BINDING_TAGS.put("layout/include_comparison_navigation_0", R.layout.include_comparison_navigation);
      DATA_BINDING_TAGS.put("layout/item_comparison_result_0", R.layout.item_comparison_result);
      DATA_BINDING_TAGS.put("layout/item_selectable_posture_0", R.layout.item_selectable_posture);
    }
  }
}
