/*
 * A timer task that publishes the whole seconds elapsed since a recording started to the view
 * model on each run.
 */
package com.dalletec.camera_feature.viewmodel;

import com.dalletec.domain.commons.extensions.CommonExtensionsKt;

import java.util.TimerTask;

public final class ElapsedTimeTask extends TimerTask {
    public final CameraViewModel viewModel;
    public final long startTimeMillis;

    public ElapsedTimeTask(CameraViewModel viewModel, long startTimeMillis) {
        this.viewModel = viewModel;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void run() {
        // Integer division truncates, so 2,999 ms gives 2. The value is posted because run
        // executes on the Timer's thread.
        final long elapsedSeconds = (CommonExtensionsKt.getNowMillis() - startTimeMillis) / 1000;
        viewModel.getRecordElapsedSeconds().postValue(elapsedSeconds);
    }
}
