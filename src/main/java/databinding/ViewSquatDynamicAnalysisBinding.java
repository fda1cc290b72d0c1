/*
 * Holder for the root view and the five check boxes of the squat analysis layout. All fields are
 * final and set once.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

/**
 * The check boxes of view_squat_dynamic_analysis, found by SquatDynamicAnalysisView.
 */
public final class ViewSquatDynamicAnalysisBinding implements ViewBinding
{
  public final View root;
  public final CheckBox btAnteriorInclination;
  public final CheckBox btDorsoflexion;
  public final CheckBox btFootPronation;
  public final CheckBox btPelvicFall;
  public final CheckBox btValgism;

  /**
   * Takes views that are already found. Nothing is looked up or checked here, so a null argument
   * stays null in its field.
   */
  public ViewSquatDynamicAnalysisBinding(View rootView, CheckBox btAnteriorInclination,
                                         CheckBox btDorsoflexion, CheckBox btFootPronation,
                                         CheckBox btPelvicFall, CheckBox btValgism)
  {
    this.root = rootView;
    this.btAnteriorInclination = btAnteriorInclination;
    this.btDorsoflexion = btDorsoflexion;
    this.btFootPronation = btFootPronation;
    this.btPelvicFall = btPelvicFall;
    this.btValgism = btValgism;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
