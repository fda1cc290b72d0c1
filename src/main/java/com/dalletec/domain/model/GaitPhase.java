/*
 * Six gait phases, in the same order as their index strings "1" to "6", so indexStr always equals
 * the ordinal plus one. Each phase carries a full name, a simpler label and a colour, all as
 * resource ids.
 */
package com.dalletec.domain.model;

import com.dalletec.posture.R;

public enum GaitPhase {
    INITIAL_CONTACT       ("1", R.string.dynamic_initial_contact,    R.string.dynamic_initial_contact,    R.color.md_red_500),
    PEAK_LOADING_RESPONSE ("2", R.string.dynamic_peak_loading_response,   R.string.dynamic_peak_loading_response, R.color.md_yellow_500),
    TERMINAL_EXTENSION    ("3", R.string.dynamic_terminal_extension,       R.string.dynamic_only_terminal,      R.color.md_blue_500),
    TERMINAL_STANCE       ("4", R.string.dynamic_terminal_stance,          R.string.dynamic_only_terminal,      R.color.md_green_500),
    INITIAL_SWING         ("5", R.string.dynamic_initial_swing,            R.string.dynamic_only_swing,         R.color.md_cyan_500),
    FINAL_SWING           ("6", R.string.dynamic_final_swing,              R.string.dynamic_only_swing,         R.color.md_deep_purple_500),
    ;

    private final String indexStr;
    private final int nameTextRes;
    /**
     * The simpler label is shared where phases fall into one group. TERMINAL_EXTENSION and
     * TERMINAL_STANCE both use dynamic_only_terminal, and the two swing phases both use
     * dynamic_only_swing. The first two phases reuse their full name.
     */
    private final int simpleNameTestRes;
    private final int colorRes;

    GaitPhase(String indexStr, int nameTextRes, int simpleNameTestRes, int colorRes) {
        this.indexStr = indexStr;
        this.nameTextRes = nameTextRes;
        this.simpleNameTestRes = simpleNameTestRes;
        this.colorRes = colorRes;
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final String getIndexStr() {
        return indexStr;
    }

    public final int getNameTextRes() {
        return nameTextRes;
    }

    public final int getSimpleNameTestRes() {
        return simpleNameTestRes;
    }
}
