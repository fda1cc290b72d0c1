package com.dalletec.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.DataSourceProvider
import java.lang.ref.WeakReference

/**
 * Tracks the last resumed activity through a weak reference, so handing it out through
 * getDataSource never keeps a finished activity in memory.
 */
class CurrentActivityHolder : Application.ActivityLifecycleCallbacks, DataSourceProvider {
    var currentActivity: WeakReference<AppActivity> = WeakReference(null)

    /**
     * Returns null once the activity is garbage collected, or when the last resumed activity was
     * not an AppActivity.
     */
    override fun getDataSource(): AppActivity? {
        return currentActivity.get()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity.clear()
        // A resumed activity that is not an AppActivity leaves the holder empty until an
        // AppActivity resumes.
        currentActivity = WeakReference(activity as? AppActivity)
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
