/*
 * Data binding for one label-value result row, with no variables. The views are looked up in the
 * constructor and every binding hook is a no-op, so callers set the texts directly.
 */
package dynamicbinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;

/**
 * Binding of item_dynamic_label_value_result, a row of the dynamic results: an optional index, a
 * label and its value. The dynamic module's data-binding mapper creates it for that layout.
 */
public class LabelValueResultBinding extends ViewDataBinding {
    public final TextView tvIndex;
    public final TextView tvLabel;
    public final TextView tvValue;

    public LabelValueResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById gives null rather than throwing when an id is absent, so these fields may
        // be null.
        tvIndex = root.findViewById(R.id.tvIndex);
        tvLabel = root.findViewById(R.id.tvLabel);
        tvValue = root.findViewById(R.id.tvValue);
        // Stores this binding on the root under dataBinding so the row can be matched back to it.
        root.setTag(R.id.dataBinding, this);
    }

    /**
     * Binds an existing view with no DataBindingComponent.
     */
    public static LabelValueResultBinding bind(View view) {
        return new LabelValueResultBinding(null, view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
