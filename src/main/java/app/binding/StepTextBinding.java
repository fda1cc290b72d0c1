/*
 * Data binding that puts a StepData's text resource on a row's text view. setStepData and
 * invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings takes and
 * clears the flags under the lock and calls setText when either bit is set. There are no observed
 * fields, so onFieldChange never asks for a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.more.items.StepData;

import com.dalletec.posture.R;

public class StepTextBinding extends StepDataBinding
{
  public static final SparseIntArray viewsWithIds;

  public final TextView stepText;

  /**
   * Bit 1 means a new stepData and bit 2 means invalidateAll. It is guarded by synchronized
   * (this).
   */
  public long dirtyFlags;

  static
  {
    SparseIntArray sparseintarray = new SparseIntArray();
    viewsWithIds = sparseintarray;
    sparseintarray.put(R.id.bottomLineFull, 2);
  }

  public StepTextBinding(DataBindingComponent factory, View root)
  {
    // mapBindings collects 3 views: the root at index 0, the tagged text view at 1, and
    // bottomLineFull at 2, taken from viewsWithIds.
    this(factory, root, ViewDataBinding.mapBindings(factory, root, 3, null, viewsWithIds));
  }

  private StepTextBinding(DataBindingComponent factory, View root, Object[] bindings)
  {
    super(factory, root, 0, (View)bindings[2], (ConstraintLayout)bindings[0]);
    this.dirtyFlags = -1;
    this.rootLayout.setTag(null);
    TextView textView = (TextView)bindings[1];
    this.stepText = textView;
    textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long l1;
    long l2;
    synchronized (this)
    {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StepData localStepData = this.stepData;
    int i = 0;
    // Masks bits 1 and 2. For example, a setStepData call alone leaves the flags at 1, and 1 & 3
    // is 1, so the text is set.
    l2 = l1 & 3;
    if ((l2 != 0) && (localStepData != null))
      i = localStepData.textRes;
    if (l2 != 0)
      this.stepText.setText(i);
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long l = this.dirtyFlags;
      if (l != 0)
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // 9 is the stepData variable, as notifyPropertyChanged below names it.
    if (variableId != 9)
      return false;
    setStepData((StepData) variable);
    return true;
  }

  @Override
  public void setStepData(StepData stepData)
  {
    this.stepData = stepData;
    synchronized (this)
    {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }
}
