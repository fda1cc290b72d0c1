/*
 * Holds the root view and the two check boxes in public final fields, each set once by the
 * constructor. getRoot returns that same root, as ViewBinding requires.
 */
package vi;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

/**
 * The landing and take-off check boxes of view_leap_dynamic_analysis, found by
 * LeapDynamicAnalysisView.
 */
public final class AppButtonBinding implements ViewBinding
{
  public final View root;
  public final CheckBox landing;
  public final CheckBox takeOff;

  public AppButtonBinding(View rootView, CheckBox landing, CheckBox takeOff)
  {
    this.root = rootView;
    this.landing = landing;
    this.takeOff = takeOff;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
