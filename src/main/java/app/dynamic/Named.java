package app.dynamic;

import android.os.Parcelable;

public interface Named extends Parcelable {
  String getName();
  int getType();
}
