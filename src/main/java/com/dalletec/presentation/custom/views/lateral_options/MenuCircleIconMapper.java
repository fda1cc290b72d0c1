/*
 * Picks one of two menu circle drawable ids from a selected-index value for a
 * RadioButtonOptionItem. apply casts its argument to Integer, so any other type throws
 * ClassCastException. A null index counts as unselected. apply throws NullPointerException when
 * the item's option is null.
 */
package com.dalletec.presentation.custom.views.lateral_options;

import com.dalletec.posture.R;

import java.util.Objects;

import mapping.ValueMapper;

public final class MenuCircleIconMapper<I, O> implements ValueMapper {
    public final RadioButtonOptionItem item;
    public MenuCircleIconMapper(RadioButtonOptionItem radioButtonOptionItem) {
        this.item = radioButtonOptionItem;
    }

    @Override
    public final Object apply(Object obj) {
        Integer selectedIndex = (Integer) obj;
        Objects.requireNonNull(this.item.option);
        // Only index 0 shows the selected circle
        return selectedIndex == null || selectedIndex.intValue() != 0 ? R.drawable.menu_circle_white_transparent_0 : R.drawable.menu_circle_white_transparent_0_selected;
    }
}
