package com.dalletec.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.bridge.PostureScreen
import com.dalletec.presentation.commons.DataSourceProvider
import java.lang.ref.WeakReference

/**
 * Tracks the last resumed activity through a weak reference, so handing it out through
 * getDataSource never keeps a finished activity in memory.
 */
class CurrentActivityHolder : Application.ActivityLifecycleCallbacks, DataSourceProvider {
    var currentActivity: WeakReference<PostureScreen> = WeakReference(null)

    /**
     * Returns null once the activity is garbage collected, or when the last resumed activity was
     * not a PostureScreen.
     */
    override fun getDataSource(): PostureScreen? {
        return currentActivity.get()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity.clear()
        // A resumed activity that is not a PostureScreen leaves the holder empty until a
        // PostureScreen resumes.
        currentActivity = WeakReference(activity as? PostureScreen)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
