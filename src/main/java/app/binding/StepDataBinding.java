/*
 * Abstract data binding for a step row. It holds the row's root layout and the StepData that
 * setStepData stores and that a generated subclass such as StepTextBinding reads in
 * executeBindings.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.more.items.StepData;

public abstract class StepDataBinding extends ViewDataBinding
{
  public final ConstraintLayout rootLayout;
  public StepData stepData;

  public StepDataBinding(Object bindingComponent, View root, int localFieldCount, View bottomLine, ConstraintLayout rootLayout)
  {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setStepData(StepData stepData);
}
