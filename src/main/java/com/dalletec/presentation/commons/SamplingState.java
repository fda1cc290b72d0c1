/*
 * Mutable holder shared with SamplingTask: the latest and previous reading, delta statistics, and
 * a Timer created per instance.
 */
package com.dalletec.presentation.commons;

import java.util.Timer;

public final class SamplingState {
  public int currentValue;
  public int previousValue;
  public float delta;
  public float averageDelta;
  public float minDelta;
  public float maxDelta;

  public Timer timer = new Timer();
}
