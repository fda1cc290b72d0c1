/*
 * Timer task that, on each run, turns the change in state.currentValue since the last run into
 * delta statistics. It stores them back in the shared SamplingState, whose minDelta it updates
 * only for readings above 300.
 */
package com.dalletec.presentation.commons;

import java.util.TimerTask;

public final class SamplingTask extends TimerTask {
  public final SamplingState state;

  public SamplingTask(SamplingState state) {
    this.state = state;
  }

  @Override
  public void run() {
    int current = state.currentValue;
    state.delta = (float) current - state.previousValue;
    // For example, an average of 0 and a delta of 50 give 50; a following delta of 20 then gives
    // 35.
    state.averageDelta = (state.averageDelta == 0F) ? state.delta : (state.averageDelta + state.delta) / 2;
    if (current > 300) {
      if (state.delta < state.minDelta) {
        state.minDelta = state.delta;
      }
    }
    if (state.delta > state.maxDelta) {
      state.maxDelta = state.delta;
    }
    state.previousValue = current;
  }
}
