/*
 * Binds a stepped march analysis view of ten check boxes: start, middle and finish, left and right
 * foot, and five ranging from very supine to very pronated. inflate adds the layout to the host
 * and looks up each box by id inside the host, so the host itself becomes the root. If any box is
 * missing it throws instead of returning a partial binding. The getters return the same boxes as
 * the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBindings;

import com.dalletec.posture.R;

import androidx.viewbinding.ViewBinding;

public final class SteppedMarchBinding implements ViewBinding
{
  /**
   * This is the host passed to inflate, not a view created by this binding.
   */
  public final View root;
  public final CheckBox btFinish;
  public final CheckBox btLeftFoot;
  public final CheckBox btMiddle;
  public final CheckBox btNeutral;
  public final CheckBox btPronated;
  public final CheckBox btRightFoot;
  public final CheckBox btStart;
  public final CheckBox btSupine;
  public final CheckBox btVeryPronated;
  public final CheckBox btVerySupine;

  public SteppedMarchBinding(View rootView, CheckBox btFinish, CheckBox btLeftFoot,
                             CheckBox btMiddle, CheckBox btNeutral, CheckBox btPronated,
                             CheckBox btRightFoot, CheckBox btStart, CheckBox btSupine,
                             CheckBox btVeryPronated, CheckBox btVerySupine)
  {
    this.root = rootView;
    this.btFinish = btFinish;
    this.btLeftFoot = btLeftFoot;
    this.btMiddle = btMiddle;
    this.btNeutral = btNeutral;
    this.btPronated = btPronated;
    this.btRightFoot = btRightFoot;
    this.btStart = btStart;
    this.btSupine = btSupine;
    this.btVeryPronated = btVeryPronated;
    this.btVerySupine = btVerySupine;
  }

  public static SteppedMarchBinding inflate(LayoutInflater inflater, ViewGroup host)
  {
    // Inflating with a non-null parent attaches the layout's views to host, which is why they are
    // then found as children of host. host must not be null.
    inflater.inflate(R.layout.view_stepped_march_dynamic_analysis, host);
    // i always holds the id being looked up, so when a lookup fails it still names that view for
    // the exception below.
    int i = R.id.btFinish;
    CheckBox button = (CheckBox)ViewBindings.findChildViewById(host, i);
    if (button != null)
    {
      i = R.id.btLeftFoot;
      CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(host, i);
      if (checkBox != null)
      {
        i = R.id.btMiddle;
        CheckBox button2 = (CheckBox)ViewBindings.findChildViewById(host, i);
        if (button2 != null)
        {
          i = R.id.btNeutral;
          CheckBox button3 = (CheckBox)ViewBindings.findChildViewById(host, i);
          if (button3 != null)
          {
            i = R.id.btPronated;
            CheckBox button4 = (CheckBox)ViewBindings.findChildViewById(host, i);
            if (button4 != null)
            {
              i = R.id.btRightFoot;
              CheckBox button5 = (CheckBox)ViewBindings.findChildViewById(host, i);
              if (button5 != null)
              {
                i = R.id.btStart;
                CheckBox button6 = (CheckBox)ViewBindings.findChildViewById(host, i);
                if (button6 != null)
                {
                  i = R.id.btSupine;
                  CheckBox button7 = (CheckBox)ViewBindings.findChildViewById(host, i);
                  if (button7 != null)
                  {
                    i = R.id.bt_very_pronated;
                    CheckBox button8 = (CheckBox)ViewBindings.findChildViewById(host, i);
                    if (button8 != null)
                    {
                      i = R.id.bt_very_supine;
                      CheckBox button9 = (CheckBox)ViewBindings.findChildViewById(host, i);
                      if (button9 != null)
                      {
                        // The argument order follows the constructor: finish, left foot, middle,
                        // neutral, pronated, right foot, start, supine, very pronated, very
                        // supine.
                        return new SteppedMarchBinding(host, button, checkBox, button2, button3, button4, button5, button6, button7, button8, button9);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if btMiddle is absent, the two
    // lookups before it succeed, i is R.id.btMiddle, and the message ends with that id's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(host.getResources().getResourceName(i)));
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }

  // The analysis views read the boxes by these names.
  public CheckBox getStartCheck() { return btStart; }
  public CheckBox getMiddleCheck() { return btMiddle; }
  public CheckBox getFinishCheck() { return btFinish; }
  public CheckBox getLeftFootCheck() { return btLeftFoot; }
  public CheckBox getRightFootCheck() { return btRightFoot; }
  public CheckBox getVerySupineCheck() { return btVerySupine; }
  public CheckBox getSupineCheck() { return btSupine; }
  public CheckBox getNeutralCheck() { return btNeutral; }
  public CheckBox getPronatedCheck() { return btPronated; }
  public CheckBox getVeryPronatedCheck() { return btVeryPronated; }
}
