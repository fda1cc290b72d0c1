package com.dalletec.presentation.commons;

/**
 * The launcher is passed in by the caller rather than created here.
 */
public interface ActivityResultHandler {
  void setResultLauncher(androidx.activity.result.ActivityResult resultLauncher);
}
