package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/** Common utilities for MLKit. */
public class c_2 {

  public static final support.TaggedLogger a = new support.TaggedLogger("CommonUtils", "");

  /** Gets the app version code as a string, or an empty string if it can't be read. */
  public static String a(Context context) {
    // Reads the numeric versionCode, so a result looks like "42", not a version name.
    try {
      return String.valueOf(
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      String message = "Exception thrown when trying to get app version ".concat(e.toString());
      // 6 is the error log level
      if (a.canLog(6)) {
        String prefix = a.prefix;
        Log.e("CommonUtils", prefix != null ? prefix.concat(message) : message);
      }
      return "";
    }
  }
}
