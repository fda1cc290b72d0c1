/*
 * Three selectable colours, each pairing a colour resource with the resource for its angle label.
 */
package com.dalletec.domain.dynamic;

import com.dalletec.posture.R;

public enum ColorSelection {
    RED(R.color.md_red_500, R.string.common_red_angle),
    BLUE(R.color.md_blue_500, R.string.common_blue_angle),
    YELLOW(R.color.md_amber_500, R.string.common_yellow_angle);

    private final int colorRes;
    private final int nameRes;

    /**
     * Both values are Android resource ids, which callers must resolve against a Context.
     */
    ColorSelection(int colorRes, int nameRes) {
        this.colorRes = colorRes;
        this.nameRes = nameRes;
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final int getNameRes() {
        return nameRes;
    }
}
