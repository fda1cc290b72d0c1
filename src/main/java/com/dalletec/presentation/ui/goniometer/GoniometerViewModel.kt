package com.dalletec.presentation.ui.goniometer

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.custom.views.GoniometerView

/**
 * The view model implements GoniometerView.Listener, so it can receive callbacks from the
 * goniometer view.
 */
class GoniometerViewModel(
    application: Application,
    private val analyticsService: AnalyticsLogger
) : BaseAndroidViewModel(application), GoniometerView.Listener {

    /**
     * This is a plain field and is not observed. The view follows angleLiveData, which starts at
     * 0.
     */
    var currentAngle = 0.0f

    val isFlagged = MutableLiveData(false)

    val angleLiveData = MutableLiveData(0.0f)

    val statusText = MutableLiveData("")

}
