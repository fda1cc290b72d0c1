/*
 * Binds a fixed list position to a click listener, so one shared Callback can tell which item was
 * tapped: each click forwards that position and the clicked view.
 */
package app.camera.listeners;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
  public final Callback callback;
  public final int position;

  public IndexClickListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }

  public interface Callback {
    void onItemClick(int position, View v);
  }
}
