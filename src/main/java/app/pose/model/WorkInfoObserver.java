/*
 * Watches WorkInfo updates for a set of work tags and logs each state. When the work has FAILED,
 * it passes a new l1_2 to the manager's executor, built from the manager, the attempt number and
 * the pending requests captured at construction.
 */
package app.pose.model;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.google.android.play.core.assetpacks.l1_2;

import java.util.List;
import java.util.Objects;

public final class WorkInfoObserver implements Observer {
    public final MiniBenchmarkManager manager;
    public final List workTags;
    public final int attempt;
    public final List pendingRequests;

    @Override
    public final void onChanged(Object obj) {
        MiniBenchmarkManager miniBenchmarkManager = this.manager;
        List workTags = this.workTags;
        int attempt = this.attempt;
        List pendingRequests = this.pendingRequests;
        WorkInfo workInfo = (WorkInfo) obj;
        // This check runs before the null WorkInfo check, so a null manager throws even for null
        // updates.
        Objects.requireNonNull(miniBenchmarkManager);
        // A null update is logged and ignored, and nothing is scheduled.
        if (workInfo == null) {
            MiniBenchmarkManager.log("MiniBenchmarkManager", "workInfo is null");
            return;
        }
        // The builder's capacity is the tag text length plus 15 for the fixed text (13 plus 2)
        // plus the state length; for tags "[a]" and FAILED that is 3 + 15 + 6 = 24.
        MiniBenchmarkManager.log("MiniBenchmarkManager", new StringBuilder(workTags.toString().length() + 15 + String.valueOf(workInfo.getState()).length()).append("workInfo for ").append(workTags.toString()).append(": ").append(String.valueOf(workInfo.getState())).toString());
        // Only FAILED leads to a task; every other state, including SUCCEEDED, is only logged.
        if (workInfo.getState() == WorkInfo.State.FAILED) {
            miniBenchmarkManager.executor.execute(new l1_2(miniBenchmarkManager, attempt, pendingRequests));
        }
    }

    public WorkInfoObserver(MiniBenchmarkManager miniBenchmarkManager, List list, int n, List list2) {
        this.manager = miniBenchmarkManager;
        this.workTags = list;
        this.attempt = n;
        this.pendingRequests = list2;
    }
}
