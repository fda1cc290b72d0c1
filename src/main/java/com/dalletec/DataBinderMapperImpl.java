/*
 * Acts as a data-binding mapper that creates no bindings itself and delegates to other modules.
 * collectDependencies hands the binding framework ten module mappers to consult. Its own tables
 * start with no entries. While they stay empty, getLayoutId answers 0 and both getDataBinder
 * overloads return null. A layout flagged in layoutFlags only adds a check that the root view
 * carries a tag, and fails with RuntimeException if it does not.
 */
package com.dalletec;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Root mapper: layout lookups here are empty, so bindings come from the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a positive value when that layout requires a tagged view. It is public and
   * mutable, but created empty, so get returns 0 for every id and no tag check runs.
   */
  public static final SparseIntArray layoutFlags = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 equals the number of mappers added below. The list keeps the
    // order in which they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.dynamic_model.DataBinderMapperImpl());
    result.add(new com.example.patient_selected_feature.DataBinderMapperImpl());
    result.add(new com.pelrivik.comparison.DataBinderMapperImpl());
    result.add(new com.dravonor.model3d.DataBinderMapperImpl());
    result.add(new com.dalletec.camera_feature.DataBinderMapperImpl());
    result.add(new com.dalletec.home.DataBinderMapperImpl());
    result.add(new com.dalletec.login_feature.DataBinderMapperImpl());
    result.add(new com.dalletec.posture_editor_feature.DataBinderMapperImpl());
    result.add(new com.dalletec.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key. An unknown layout therefore skips the tag
    // check and falls through to null.
    int localizedLayoutId = layoutFlags.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A flagged layout needs a tagged root view, so an untagged one fails fast instead of
      // quietly getting null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check returns null before views[0] is read, so a null or empty array cannot throw an
    // index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutFlags.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key maps to 0 explicitly, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }


  // The module's variables have no names here (no BR table is generated).
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * Holds the tag-to-layout-id entries read by getLayoutId. It is constructed empty, so every
   * lookup misses and yields 0.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
