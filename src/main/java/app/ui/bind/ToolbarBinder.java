package app.ui.bind;

import androidx.lifecycle.LifecycleOwner;

import com.dalletec.presentation.custom.views.CustomToolbar;

import binding.ViewBinder;

/**
 * Привязка тулбара
 */
public final class ToolbarBinder extends ViewBinder<CustomToolbar> {

    /**
     * Конструктор
     *
     * @param lifecycleOwner {@link LifecycleOwner}
     * @param toolbar        {@link CustomToolbar} view
     */
    public ToolbarBinder(final LifecycleOwner lifecycleOwner,
                         final CustomToolbar toolbar) {
        // Only hands the owner and toolbar to the base binder; this class adds no bindings.
        super(lifecycleOwner, toolbar);
    }
}
