package app.ui.bind;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalletec.presentation.custom.views.AppButton;

import binding.ViewBinder;

/**
 * Привязка состояния кнопки
 */
public final class ButtonVisibilityBinder extends ViewBinder<AppButton> {

    /**
     * Конструктор
     *
     * @param lifecycleOwner {@link LifecycleOwner}
     * @param button         {@link AppButton} view
     */
    public ButtonVisibilityBinder(final LifecycleOwner lifecycleOwner,
                                  final AppButton button) {
        super(lifecycleOwner, button);
    }

    /**
     * Привязка видимости
     *
     * @param isVisibility {@link LiveData} {@link Boolean}
     */
    public final void bindVisibility(final LiveData<Boolean> isVisibility) {
        // A null LiveData leaves the button unobserved. The callers pass their loading flag: true
        // turns the loading state on, false turns it off. Updates stop once the owner is destroyed.
        if (isVisibility != null)
            isVisibility.observe(
                    (LifecycleOwner) lifecycleOwner,
                    isVisible -> view.setIsPprLoading(isVisible)
            );
    }
}
