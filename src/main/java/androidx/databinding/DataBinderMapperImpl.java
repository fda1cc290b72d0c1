package androidx.databinding;

import android.view.View;

import app.camera.databinding.CameraBinding;
import app.camera.databinding.CameraControlsBindingImpl;
import app.posture.binding.ComparePosturesBindingImpl;
import app.posture.binding.ComparisonCardBindingImpl;
import app.posture.binding.ComparisonNavigationBindingImpl;
import app.posture.binding.DotMappingItemBinding;
import app.posture.binding.SelectPostureBindingImpl;

import com.dalletec.posture.R;

import databinding.ItemLastPostureBinding;

import patient.binding.ItemPostureBindingImpl;
import patient.binding.PosturesTagBindingImpl;

/**
 * The app's mapper, which the data-binding compiler writes into the app: DataBindingUtil (and so
 * every included layout that a binding maps) finds a layout's binding through it. It knows the
 * layouts whose bindings are in the build; any other layout gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.include_photo_taken_container) {
      return new CameraControlsBindingImpl(component, view);
    }
    if (layoutId == R.layout.include_video_taken_container) {
      return new CameraBinding(component, view);
    }
    if (layoutId == R.layout.include_compare_postures) {
      return new PosturesTagBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_posture) {
      return new ItemPostureBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_selectable_posture) {
      return new DotMappingItemBinding(component, view);
    }
    if (layoutId == R.layout.item_last_posture) {
      return new ItemLastPostureBinding(component, view);
    }
    if (layoutId == R.layout.fragment_select_posture) {
      return new SelectPostureBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_compare_postures) {
      return new ComparePosturesBindingImpl(component, view);
    }
    if (layoutId == R.layout.include_comparison_navigation) {
      return new ComparisonNavigationBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_comparison_result) {
      return new ComparisonCardBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/include_photo_taken_container_0".equals(tag)) {
      return R.layout.include_photo_taken_container;
    }
    if ("layout/include_video_taken_container_0".equals(tag)) {
      return R.layout.include_video_taken_container;
    }
    if ("layout/include_compare_postures_0".equals(tag)) {
      return R.layout.include_compare_postures;
    }
    if ("layout/item_posture_0".equals(tag)) {
      return R.layout.item_posture;
    }
    if ("layout/item_selectable_posture_0".equals(tag)) {
      return R.layout.item_selectable_posture;
    }
    if ("layout/item_last_posture_0".equals(tag)) {
      return R.layout.item_last_posture;
    }
    if ("layout/fragment_select_posture_0".equals(tag)) {
      return R.layout.fragment_select_posture;
    }
    if ("layout/fragment_compare_postures_0".equals(tag)) {
      return R.layout.fragment_compare_postures;
    }
    if ("layout/include_comparison_navigation_0".equals(tag)) {
      return R.layout.include_comparison_navigation;
    }
    if ("layout/item_comparison_result_0".equals(tag)) {
      return R.layout.item_comparison_result;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
