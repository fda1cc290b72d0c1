package androidx.databinding;

import android.view.View;

import app.binding.PatientItemBindingImpl;
import app.binding.PatientNameBindingImpl;
import app.binding.PatientsBinding;
import app.binding.SaveFeatureBinding2;
import app.binding.SelectModelDotsBinding2;
import app.binding.AddButtonOptionBindingImpl;
import app.binding.StepTextBinding;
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

import app.ui.bindings.CardItemBinding;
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
    if (layoutId == R.layout.item_last_posture) {
      return new ItemLastPostureBinding(component, view);
    }
    if (layoutId == R.layout.item_more_header) {
      return new StepTextBinding(component, view);
    }
    if (layoutId == R.layout.fragment_patients) {
      return new PatientsBinding(component, view);
    }
    if (layoutId == R.layout.item_patient) {
      return new PatientItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_patient_header) {
      return new PatientNameBindingImpl(component, view);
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
    if (layoutId == R.layout.dialog_select_model_dots) {
      return new SelectModelDotsBinding2(component, view);
    }
    if (layoutId == R.layout.item_add_button_option) {
      return new AddButtonOptionBindingImpl(component, view);
    }
    if (layoutId == R.layout.dialog_save_feature) {
      return new SaveFeatureBinding2(component, view);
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
    if (layoutId == R.layout.item_dynamic_analitycs_method) {
      return new CardItemBinding(component, view);
    }
    if (layoutId == R.layout.item_selectable_posture) {
      return new DotMappingItemBinding(component, view);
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
    if ("layout/item_more_header_0".equals(tag)) {
      return R.layout.item_more_header;
    }
    if ("layout/fragment_patients_0".equals(tag)) {
      return R.layout.fragment_patients;
    }
    if ("layout/item_patient_0".equals(tag)) {
      return R.layout.item_patient;
    }
    if ("layout/item_patient_header_0".equals(tag)) {
      return R.layout.item_patient_header;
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
    if ("layout/dialog_select_model_dots_0".equals(tag)) {
      return R.layout.dialog_select_model_dots;
    }
    if ("layout/item_add_button_option_0".equals(tag)) {
      return R.layout.item_add_button_option;
    }
    if ("layout/dialog_save_feature_0".equals(tag)) {
      return R.layout.dialog_save_feature;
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
    if ("layout/item_dynamic_analitycs_method_0".equals(tag)) {
      return R.layout.item_dynamic_analitycs_method;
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
