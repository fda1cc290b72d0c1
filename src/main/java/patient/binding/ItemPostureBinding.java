/*
 * Exposes the checkbox and three data variables whose setters a subclass implements; each setter
 * stores into the matching protected field, which its getter returns. The click handler receives
 * the posture, and the cell item supplies what the row shows.
 */
package patient.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalletec.domain.posture.PostureItem;
import com.example.patient_selected_feature.ui.patient_selected.PostureListItem;
import com.example.patient_selected_feature.ui.patient_selected.PosturesAdapter;

/**
 * Base of one row of the patient's posture list (item_posture): the selection box, the row's
 * click handler and the posture it shows.
 */
public abstract class ItemPostureBinding extends ViewDataBinding {

    public final CheckBox checkbox;

    /**
     * These three are set only through the subclass setters, and each getter returns null until
     * its setter has run.
     */
    protected PosturesAdapter.OnPostureClickListener mClickHandler;

    protected PostureListItem.PostureItem mPosture;

    protected PostureItem mCellItem;

    /**
     * Protected, so only a subclass that has already found the checkbox can build one.
     */
    protected ItemPostureBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkbox) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Throws a ClassCastException if the root of the row layout is not a ConstraintLayout.
        return (ConstraintLayout) super.getRoot();
    }

    public abstract void setClickHandler(PosturesAdapter.OnPostureClickListener clickHandler);

    public PosturesAdapter.OnPostureClickListener getClickHandler() {
        return mClickHandler;
    }

    public abstract void setPosture(PostureListItem.PostureItem posture);

    public PostureListItem.PostureItem getPosture() {
        return mPosture;
    }

    public abstract void setCellItem(PostureItem cellItem);

    public PostureItem getCellItem() {
        return mCellItem;
    }
}
