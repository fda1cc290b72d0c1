/*
 * Abstract data binding for the add-button variant of an option row. It has the same lock overlay,
 * icon and action button as the showable option, but its variables are typed for
 * AddButtonOptionItem and AddButtonOption.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dalletec.presentation.custom.views.lateral_options.AddButtonOptionItem;
import com.dalletec.presentation.custom.views.lateral_options.LateralOption;

public abstract class AddButtonOptionBinding extends ViewDataBinding {

    public final FrameLayout locked;

    public final AppCompatImageView locked2;

    public final ImageButton actionButton;

    public AddButtonOptionItem item;

    public LateralOption.AddButtonOption optionListener;

    /**
     * The frame becomes locked, the icon becomes locked2 and the image button becomes
     * actionButton. The flag goes to ViewDataBinding unchanged.
     */
    public AddButtonOptionBinding(Object component, View root, int flag, FrameLayout frameLayout,
                                  AppCompatImageView iconView, ImageButton actionButton) {
        super(component, root, flag);
        this.locked = frameLayout;
        this.locked2 = iconView;
        this.actionButton = actionButton;
    }

    public abstract void setOptionListener(LateralOption.AddButtonOption option);

    public abstract void setItem(AddButtonOptionItem item);
}
