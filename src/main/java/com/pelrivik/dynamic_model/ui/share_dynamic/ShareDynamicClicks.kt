/*
 * Turns the share dialog's option callbacks into view model calls. Each class is a (Boolean) ->
 * Unit function that holds the view model and ignores the selected flag. The generate-GIF and
 * GIF-length clicks log an analytics event before acting. The frame and logo clicks call straight
 * through.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import com.dalletec.business.service.analytics.ShareDynamicGenerateGifClickEvent
import com.dalletec.business.service.analytics.ShareDynamicGifDurationClickEvent

// The option clicks of the share dialog (ShareDynamicObserver builds the options).

class GifOptionClick(private val viewModel: ShareDynamicViewModel) : (Boolean) -> Unit {
    /**
     * The event is logged even when shareGif returns at once because no frame is picked.
     */
    override fun invoke(selected: Boolean) {
        viewModel.analyticsService.logEvent(ShareDynamicGenerateGifClickEvent.INSTANCE)
        viewModel.shareGif()
    }
}

class SelectFrameClick(private val viewModel: ShareDynamicViewModel) : (Boolean) -> Unit {
    /**
     * Toggles the frame at the view model's current progress, whatever the flag says.
     */
    override fun invoke(selected: Boolean) = viewModel.toggleCurrentFrame()
}

class GifLengthClick(private val viewModel: ShareDynamicViewModel) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        viewModel.analyticsService.logEvent(ShareDynamicGifDurationClickEvent.INSTANCE)
        // The new length reaches gifLengthLabel through the observer that ViewModelSetup
        // registers.
        viewModel.nextGifLength()
    }
}

class LogoSelectClick(private val viewModel: ShareDynamicViewModel) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = viewModel.selectLogo()
}

class LogoResetClick(private val viewModel: ShareDynamicViewModel) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) = viewModel.resetLogo()
}

class LogoHideClick(private val viewModel: ShareDynamicViewModel) : (Boolean) -> Unit {
    /**
     * The logo is shown or hidden only through logoVisible; the stored logo stays as it is.
     */
    override fun invoke(selected: Boolean) = viewModel.toggleLogoVisible()
}
