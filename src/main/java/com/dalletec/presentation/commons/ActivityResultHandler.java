/*
 * Callback contract through which an implementer receives an androidx ActivityResult to handle.
 */
package com.dalletec.presentation.commons;

public interface ActivityResultHandler {
  void handleResult(androidx.activity.result.ActivityResult result);
}
