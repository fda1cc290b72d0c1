/*
 * Forwards every click to one Listener together with the int source id fixed at construction, so a
 * single listener can serve several views and tell them apart by id.
 */
package callback;

import android.view.View;

/**
 * Click listener of the data bindings: hands the click to the binding with the id of its source.
 */
public final class ClickHandler implements View.OnClickListener {
    final Listener listener;
    final int sourceId;

    public ClickHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onCallbackClick(sourceId, view);
    }

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }
}
