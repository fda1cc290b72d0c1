/*
 * Reads code points from a character sequence at a position, either packing one code point with
 * its UTF-16 length or handing the code points on both sides of a cursor to
 * CodePointContext.flagsBetween.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class CodePointCursor {
 public final CharSequence text;
 public final int limit;

 public CodePointCursor(CharSequence text, int limit) {
  this.text = text;
  this.limit = limit;
 }

 public final int packCodePointsAround(int cursor) {
  // Bounds here use text.length() rather than limit, and -1 stands in for a missing neighbour at
  // either end.
  return CodePointContext.flagsBetween(cursor > 0 && cursor <= text.length()
            ? Character.codePointBefore(text, cursor) : -1,
    cursor < text.length()
     ? Character.codePointAt(text, cursor) : -1);
 }

 // Code point shifted left by 3 with its char count in the low bits.
 public final int packCodePointAt(int cursor) {
  if (cursor < limit) {
   int cp = Character.codePointAt(text, cursor);
   // For example 'A' (65) packs to 65 << 3 | 1 = 521.
   return (cp << 3) | Character.charCount(cp);
  }
  return -8; // (-1<<3)|0;
 }
}
