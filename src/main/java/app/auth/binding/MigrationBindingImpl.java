/*
 * Concrete binding for the migration layout, with no observed fields. It maps two views, tags the
 * root with itself, and tracks only one invalidation bit in dirtyFlags, which executeBindings
 * clears without touching any view.
 */
package app.auth.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalletec.login_feature.viewmodel.MigrationViewModel;
import com.dalletec.posture.R;


public class MigrationBindingImpl extends MigrationBinding {

    // region init

    public MigrationBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns two entries: index 0 is the root ConstraintLayout, and index 1 is
        // the view whose id viewsWithIds maps to slot 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewsWithIds));
    }

    private MigrationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0 because this binding registers no observable sources, which
        // is why onFieldChange always returns false.
        super(bindingComponent, view, 0,
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be found again
        // from that view.
        view.setTag(com.dalletec.posture.R.id.dataBinding, this);
        invalidateAll();
    }

    // endregion

    // region getters-setter

    @Override
    public void setViewModel(MigrationViewModel migrationViewModel) {

    }

    // endregion

    // region methods

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other login bindings.
        if (21 == variableId) {
            setViewModel((MigrationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag used. It keeps hasPendingBindings true until executeBindings
            // resets it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the pending work so hasPendingBindings turns false; no view is updated.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // endregion

    // region private holders (attributes)

    public long dirtyFlags = -1L;

    /**
     * Maps layout ids to indexes in the array mapBindings returns. R.id.title goes to 1, which the
     * constructor casts to TextView.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title, 1);
    }
    // endregion
}
