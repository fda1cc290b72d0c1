/*
 * Holds the goniometer screen state: a plain current angle, an observable angle the activity
 * passes to the view, a flag state and status text.
 */
package com.dalletec.presentation.ui.goniometer

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.custom.views.GoniometerView

class GoniometerViewModel(
    application: Application,
    @JvmField val analyticsService: AnalyticsLogger
) : BaseAndroidViewModel(application), GoniometerView.Listener {

    /**
     * A plain float, not LiveData, so changing it notifies no observer.
     */
    @JvmField var currentAngle = 0.0f

    @JvmField val isFlagged = MutableLiveData(false)

    @JvmField val angleLiveData = MutableLiveData(0.0f)

    @JvmField val statusText = MutableLiveData("")

}
