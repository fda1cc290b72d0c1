package androidx.databinding;

import android.view.View;

import app.camera.databinding.CameraBinding;
import app.camera.databinding.CameraControlsBindingImpl;
import app.posture.binding2.AngleResultBindingImpl;
import app.posture.binding2.ConditionTextBindingImpl;
import app.posture.binding2.PostureEditorBindingImpl;
import app.posture.binding2.PostureResultBinding2;
import app.posture.binding2.SingleTextBindingImpl;
import app.posture.binding2.TextPairBindingImpl;
import app.posture.binding2.PostureEditorFragmentBindingImpl;
import app.posture.binding2.PostureEditorNavigationBindingImpl;

import com.dalletec.posture.R;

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
    if (layoutId == R.layout.activity_posture_editor) {
      return new PostureEditorFragmentBindingImpl(component, view);
    }
    if (layoutId == R.layout.include_posture_editor_navigation) {
      return new PostureEditorNavigationBindingImpl(component, view);
    }
    if (layoutId == R.layout.include_posture_segment_options) {
      return new PostureEditorBindingImpl(component, view);
    }
    if (layoutId == R.layout.dialog_posture_result) {
      return new PostureResultBinding2(component, view);
    }
    if (layoutId == R.layout.item_posture_result_angle) {
      return new AngleResultBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_posture_result_feet) {
      return new TextPairBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_posture_result_header) {
      return new SingleTextBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_posture_result_segment) {
      return new ConditionTextBindingImpl(component, view);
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
    if ("layout/activity_posture_editor_0".equals(tag)) {
      return R.layout.activity_posture_editor;
    }
    if ("layout/include_posture_editor_navigation_0".equals(tag)) {
      return R.layout.include_posture_editor_navigation;
    }
    if ("layout/include_posture_segment_options_0".equals(tag)) {
      return R.layout.include_posture_segment_options;
    }
    if ("layout/dialog_posture_result_0".equals(tag)) {
      return R.layout.dialog_posture_result;
    }
    if ("layout/item_posture_result_angle_0".equals(tag)) {
      return R.layout.item_posture_result_angle;
    }
    if ("layout/item_posture_result_feet_0".equals(tag)) {
      return R.layout.item_posture_result_feet;
    }
    if ("layout/item_posture_result_header_0".equals(tag)) {
      return R.layout.item_posture_result_header;
    }
    if ("layout/item_posture_result_segment_0".equals(tag)) {
      return R.layout.item_posture_result_segment;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
