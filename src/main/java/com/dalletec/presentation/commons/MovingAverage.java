/*
 * Keeps the last windowSize float samples and their mean. A mask with bit 1 set forces the size to
 * 20, as the no-argument constructor does.
 */
package com.dalletec.presentation.commons;

import java.util.ArrayList;
import java.util.List;

public final class MovingAverage {
  public int windowSize;
  public List<Float> window;
  public float average;

  public MovingAverage() {
    this(0, 1);
  }

  public MovingAverage(int windowSize, int defaultMask) {
    if ((defaultMask & 1) != 0) {
      windowSize = 20; // Tamaño predeterminado de la ventana
    }
    this.windowSize = windowSize;
    this.window = new ArrayList<>();
  }

  public final void addSample(float sample) {
    this.window.add(sample);
    // The average stays 0 until the window fills, and a size of 0 never updates it. With size 3,
    // samples 1, 2, 3 give 2; adding 6 then drops the 1 and gives 11/3.
    if (this.window.size() >= this.windowSize && this.windowSize != 0) {
      float sum = 0f;
      while (this.window.size() > this.windowSize) {
        this.window.remove(0);
      }
      for (float value : this.window) {
        sum += value;
      }
      average = sum / this.windowSize;
    }
  }
}
