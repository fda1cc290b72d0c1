/*
 * Base for data-binding classes that add nothing of their own to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBinding extends ViewDataBinding {

    public AbstractBinding(Object component, View root, int flag) {
        super(component, root, flag);
    }
}
