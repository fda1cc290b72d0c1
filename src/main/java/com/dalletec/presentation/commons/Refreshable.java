/*
 * Contract for objects that can be told to refresh themselves, with no arguments.
 */
package com.dalletec.presentation.commons;

public interface Refreshable {
  void refresh();
}
