/*
 * Data binding for a lateral option row: it shows or hides the row from the option's show LiveData
 * and sets the option's icon on the action button. A new option, a change in that LiveData and
 * invalidateAll each set a dirtyFlags bit and request a rebind. executeBindings then takes and
 * clears the flags under the lock and updates only the views those bits touch.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.lateral_options.ButtonOptionItem;
import com.dalletec.presentation.custom.views.lateral_options.LateralOption;

public class LateralLockedBinding extends AbstractOptionBinding
{
  /**
   * Maps the two views without binding tags to slots 2 and 3 of the bindings array, which the
   * constructor casts to the frame and the image.
   */
  public static final SparseIntArray viewsWithIds;

  public final ConstraintLayout rootLayout;

  /**
   * Bit 1 means the observed show LiveData changed, bit 4 means a new option listener and bit 8
   * means invalidateAll. It is read and written only under synchronized (this).
   */
  public long dirtyFlags;

  static
  {
    SparseIntArray sparseintarray = new SparseIntArray();
    viewsWithIds = sparseintarray;
    sparseintarray.put(R.id.locked, 2);
    sparseintarray.put(R.id.locked2, 3);
  }

  public LateralLockedBinding(DataBindingComponent component, View view)
  {
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewsWithIds));
  }

  private LateralLockedBinding(DataBindingComponent component, View view, Object[] bindings)
  {
    super(component, view, 1, (FrameLayout)bindings[2], (AppCompatImageView)bindings[3], (ImageButton)bindings[1]);
    this.dirtyFlags = -1;
    ConstraintLayout constraintlayout = (ConstraintLayout)bindings[0];
    this.rootLayout = constraintlayout;
    constraintlayout.setTag(null);
    this.actionButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LateralOption.ShowableOption showableoption = this.optionListener;
    int iconId = 0;
    Boolean visible = null;
    // 0xD covers bits 1, 4 and 8, so any change re-reads visibility, while 0xC leaves out bit 1.
    // For example, after a LiveData change alone the flags are 1: 1 & 0xD is 1, so the row's
    // visibility updates, and 1 & 0xC is 0, so the icon is left as it is.
    if ((l & 0xD) != 0)
    {
      LiveData<Boolean> localObject;
      if (showableoption != null)
        localObject = showableoption.getShow();
      else
        localObject = null;
      // Observes the current LiveData as local field 0, so its later changes come back through
      // onFieldChange and set bit 1.
      updateLiveDataRegistration(0, localObject);
      if (localObject != null)
        visible = localObject.getValue();
      if ((l & 0xC) != 0 && showableoption != null)
        iconId = showableoption.getIconId();
    }
    if ((l & 0xD) != 0)
      BindingAdapters.setVisible(this.rootLayout, visible);
    if ((l & 0xC) != 0)
      this.actionButton.setImageResource(iconId);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0)
      return false;
    object = (LiveData)object;
    if (fieldId != 0)
      return false;
    synchronized (this)
    {
      this.dirtyFlags |= 1;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (variableId == 13) {
      setOptionListener((LateralOption.ShowableOption) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setOptionListener(LateralOption.ShowableOption showableOption)
  {
    this.optionListener = showableOption;
    synchronized (this)
    {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(13);
    requestRebind();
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
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void setItem(ButtonOptionItem item)
  {
  }
}
