/*
 * Maps this module's four data-binding layouts to their binding classes. A layout resource id is
 * first turned into a local code from 1 to 4 by layoutCodes. getDataBinder then checks the root
 * view's tag against the expected "layout/<name>_0" string before it builds the binding.
 * getLayoutId runs the reverse path, from tag to resource id, through LayoutTagLookup.
 * collectDependencies lists three other mappers that answer for layouts this one does not
 * register.
 */
package com.dalletec.camera_feature;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.camera.databinding.CameraBinding;
import app.camera.databinding.CameraControlsBindingImpl;
import app.camera.databinding.CameraFragmentBindingImpl;
import app.camera.databinding.CameraPreviewBindingImpl;

import com.dalletec.posture.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Resource id to local code. SparseIntArray.get returns 0 for an unregistered id, so 0 is never
   * used as a code and callers test for a value above 0.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(4);

  static {
    layoutCodes.put(R.layout.activity_camera, 1);
    layoutCodes.put(R.layout.fragment_camerax, 2);
    layoutCodes.put(R.layout.include_photo_taken_container, 3);
    layoutCodes.put(R.layout.include_video_taken_container, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below, which cover layouts missing from
    // layoutCodes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.dynamic_model.DataBinderMapperImpl());
    result.add(new com.dalletec.presentation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_camerax gives code 2, while an id from another module gives 0
    // and falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Code 1 builds CameraFragmentBindingImpl, 2 builds CameraPreviewBindingImpl, 3 builds
      // CameraControlsBindingImpl and 4 builds CameraBinding. A tag with any other name or suffix
      // throws instead of returning null.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_camera_0".equals(tag)) {
            return new CameraFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_camerax_0".equals(tag)) {
            return new CameraPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camerax is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/include_photo_taken_container_0".equals(tag)) {
            return new CameraControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_photo_taken_container is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/include_video_taken_container_0".equals(tag)) {
            return new CameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_video_taken_container is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root variant reads only the first view's tag. No case here builds a binding, so
    // it either throws on a missing tag or returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // For example, "layout/include_photo_taken_container_0" yields
    // R.layout.include_photo_taken_container. An unknown tag yields 0, the same not-found value as
    // a null tag.
    Integer tmpVal = LayoutTagLookup.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  // The module's variables have no names here (no BR table is generated).
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  /**
   * Because the map sits in a nested class, it is built only when getLayoutId first reads it.
   */
  public static class LayoutTagLookup {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);

    static {
      layoutTags.put("layout/activity_camera_0", R.layout.activity_camera);
      layoutTags.put("layout/fragment_camerax_0", R.layout.fragment_camerax);
      layoutTags.put("layout/include_photo_taken_container_0", R.layout.include_photo_taken_container);
      layoutTags.put("layout/include_video_taken_container_0", R.layout.include_video_taken_container);
    }
  }
}
