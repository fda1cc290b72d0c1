/*
 * Packages a call to TaggingSeekBar.refresh as a Runnable, so the refresh can be handed to any API
 * that takes Runnables.
 */
package com.dalletec.presentation.custom.views;

import android.view.View;

public final class TaggingSeekBarRunnable implements Runnable {

    public final TaggingSeekBar seekBar;

    public TaggingSeekBarRunnable(View view, TaggingSeekBar taggingSeekBar) {
        this.seekBar = taggingSeekBar;
    }

    @Override
    public final void run() {
        this.seekBar.refresh();
    }
}
