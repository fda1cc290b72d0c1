package app.auth.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalletec.login_feature.viewmodel.MigrationViewModel;

/**
 * Base for the migration screen binding; it keeps no view fields, and the TextView argument is not
 * stored.
 */
public abstract class MigrationBinding extends ViewDataBinding {

    // region init

    public MigrationBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
    }

    // endregion

    // region getters-setter

    public abstract void setViewModel(MigrationViewModel migrationViewModel);

    // endregion

    // region static value

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    // endregion

}
