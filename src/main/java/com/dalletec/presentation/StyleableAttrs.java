/*
 * Declares six public static int arrays, each a fixed ordered list of attribute ids. Positions
 * count per array, so one id can sit at different indexes: 2130969608 is at index 4 in
 * attrSetThree and at index 1 in attrSetFour.
 */
package com.dalletec.presentation;

// Attribute id arrays of the app's styleables.
public final class StyleableAttrs {
  public static final int[] appButtonAttrs = {
    16843087,
    2130968725,
    2130968826,
    2130969472
  };

  public static final int[] attrSetTwo = {
    16843087,
    2130969086,
    2130969117
  };

  public static final int[] attrSetThree = {
    2130969198,
    2130969387,
    2130969388,
    2130969447,
    2130969608
  };

  public static final int[] attrSetFour = {
    2130969070,
    2130969608
  };

  public static final int[] ExtendedEditTextView = {
    16843296,
    2130968835,
    2130969117,
    2130969222,
    2130969377
  };

  public static final int[] attrSetSix = {
    2130968866
  };
}
