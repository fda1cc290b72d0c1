/*
 * Keeps a key with the two values that collided under it and builds an IllegalArgumentException
 * from them, assembling the message in one presized StringBuilder from the key, both values and
 * fixed literal text.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import strings.StringBuilders;

public final class DuplicateKeyEntry {
 public final Object key;
 public final Object firstValue;
 public final Object secondValue;

 public DuplicateKeyEntry(Object key, Object firstValue, Object secondValue) {
  this.key = key;
  this.firstValue = firstValue;
  this.secondValue = secondValue;
 }

 public final IllegalArgumentException duplicateKeyError() {
  String keyText = String.valueOf(key);
  String firstText = String.valueOf(firstValue);
  // The key is converted a second time because its text appears again before the second value.
  String secondKeyText = String.valueOf(key);
  String secondText = String.valueOf(secondValue);
  // 39 is the fixed text: 32 chars of prefix, 1 for each "=" and 5 for " and ".
  int capacity = keyText.length() + 39 + firstText.length() + secondKeyText.length() + secondText.length();
  StringBuilder builder = new StringBuilder(capacity);
  androidx.room.i_2.a(builder, "Multiple entries with same key: ", keyText, "=", firstText);
  String message = StringBuilders.appendAndBuild(builder, " and ", secondKeyText, "=", secondText);
  return new IllegalArgumentException(message);
 }
}
