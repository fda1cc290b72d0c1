/*
 * Abstract data binding for an option button row. It holds the lock overlay, its icon and the
 * action button, plus item and listener variables that a concrete binding fills through the two
 * abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dalletec.presentation.custom.views.lateral_options.ButtonOptionItem;
import com.dalletec.presentation.custom.views.lateral_options.LateralOption;

public abstract class AbstractOptionBinding extends ViewDataBinding {

    public final FrameLayout locked;

    public final AppCompatImageView locked2;

    public final ImageButton actionButton;


    public LateralOption.ShowableOption optionListener;

    public ButtonOptionItem item;

    /**
     * The flag goes straight to ViewDataBinding as its count of observed fields. The three views
     * come from the caller's mapped bindings.
     */
    public AbstractOptionBinding(Object component, View root, int flag, FrameLayout frameLayout,
                                 AppCompatImageView iconView, ImageButton actionButton) {
        super(component, root, flag);
        this.locked = frameLayout;
        this.locked2 = iconView;
        this.actionButton = actionButton;
    }

    public abstract void setOptionListener(LateralOption.ShowableOption option);

    public abstract void setItem(ButtonOptionItem item);
}
