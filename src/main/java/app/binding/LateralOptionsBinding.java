/*
 * Abstract binding for one lateral option layout that keeps its ImageButton and two bound
 * variables, mViewModel and mOption. A subclass implements the setters, which store the value and
 * schedule a rebind of the button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.dalletec.presentation.custom.views.lateral_options.LateralOption;
import com.dalletec.presentation.custom.views.lateral_options.RadioButtonOptionItem;

public abstract class LateralOptionsBinding extends ViewDataBinding {
    public RadioButtonOptionItem mViewModel;
    public LateralOption.SpacerOption mOption;
    public final ImageButton button;

    public LateralOptionsBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
    public abstract void setOption(LateralOption.SpacerOption option);

    public abstract void setViewModel(RadioButtonOptionItem viewModel);
}
