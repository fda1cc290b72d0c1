/*
 * Backs a share-image screen: it builds the option menu once, keeps the dots and hide-face
 * toggles, and supplies the logo drawn over the image. Option callbacks log analytics, then either
 * change the toggles and re-emit a LoadImageConfig, or post one-shot events (export, gallery
 * export, pick a logo) for the observer to act on. onResume runs only once the view model is
 * registered as a lifecycle observer; it loads the active plan and any stored logo, and both of
 * its paths end by posting a config. The logo bitmap comes from the stored path, from a picked Uri
 * copied to a JPEG file, or from the default drawable after a reset.
 */
package com.dalletec.presentation.ui.share_image

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.ShareImageExportClickEvent
import com.dalletec.business.service.analytics.ShareImageExportGalleryClickEvent
import com.dalletec.business.service.analytics.ShareImageHideFaceClickEvent
import com.dalletec.business.service.analytics.ShareImageHideLogoClickEvent
import com.dalletec.business.service.analytics.ShareImageResetLogoClickEvent
import com.dalletec.business.service.analytics.ShareImageSetUserLogoClickEvent
import com.dalletec.business.service.analytics.ShareImageUserLogoSelectedEvent
import com.dalletec.business.service.analytics.ShareImageWithoutDotsClickEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromDrawable
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.getBitmapFromFileForPreview
import com.dalletec.domain.model.FileType
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.views.options.OptionItem2
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.domain.model.plans.PlanConfig
import com.dalletec.domain.model.plans.PlanFeature
import com.dalletec.business.service.PreferencesService
import events.Event
import java.io.File
import kotlinx.coroutines.launch

/**
 * hideFaceOptionEnabled is read only in init, to decide whether the hide-face entry appears in the
 * menu.
 */
class ShareImageViewModel(
    private val app: Application,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    val filesUseCase: FilesUseCase,
    private val prefs: PreferencesService,
    private val analyticsService: AnalyticsLogger,
    val hideFaceOptionEnabled: Boolean
) : AndroidViewModel(app), DefaultLifecycleObserver {

    /**
     * Carries both toggles together, so the observer redraws with a consistent pair rather than
     * one flag at a time.
     */
    data class LoadImageConfig(
        val withDots: Boolean,
        val hideFace: Boolean
    )

    private val mutablePlanInfo = MutableLiveData<PlanConfig>()
    val planInfo: LiveData<PlanConfig> = mutablePlanInfo

    /**
     * The defaults are face shown and dots drawn. Only option callbacks change them, and
     * postLoadImageConfig reads them.
     */
    private var hideFace = false
    private var withDots = true

    private val mutableExportFileEvent = MutableLiveData<Event<Unit>>()
    val exportFileEvent: LiveData<Event<Unit>> = mutableExportFileEvent
    private val mutableExportGalleryEvent = MutableLiveData<Event<Unit>>()
    val exportGalleryEvent: LiveData<Event<Unit>> = mutableExportGalleryEvent

    val mutableExportedFile = MutableLiveData<Event<File>>()
    val exportedFile: LiveData<Event<File>> = mutableExportedFile

    private val mutableLogoBitmap = MutableLiveData<Bitmap>()
    val logoBitmap : LiveData<Bitmap> = mutableLogoBitmap

    private val mutableSelectLogoEvent = MutableLiveData<Event<Unit>>()
    val selectLogoEvent: LiveData<Event<Unit>> = mutableSelectLogoEvent

    private val mutableLoadImageConfig = MutableLiveData<Event<LoadImageConfig>>()

    val loadImageConfig: LiveData<Event<LoadImageConfig>> = mutableLoadImageConfig

    /**
     * This has no initial value, so showLogo emits nothing until the hide-logo option is first
     * clicked. A selected option (true) maps to showLogo false.
     */
    private val mutableHideLogo = MutableLiveData<Boolean>()
    val showLogo = mutableHideLogo.map { !it }

    /**
     * Assigned in init, after the menu list has been filtered and restyled.
     */
    val options: LiveData<List<OptionItem2>>

    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            // The plan is published to planInfo before any logo work, so plan-dependent UI can
            // update even if the user has no stored logo.
            val config = fetchLocalActivePlanUseCase(UseCaseV1.NoParams).planConfigFor()
            mutablePlanInfo.value = config
            // With no stored path, the config is posted and the coroutine ends. logoBitmap is left
            // unchanged, which keeps the default set by a reset.
            val logoPath = prefs.userLogoPath ?: run {
                postLoadImageConfig()
                return@launch
            }
            // A stored logo is only used if the file still exists and the plan includes the logo feature
            val actualLogoPath = logoPath.takeIf {
                // A path left behind after a plan downgrade, or pointing at a deleted file, is
                // ignored here but stays in preferences.
                File(it).exists() && config.features.contains(PlanFeature.CUSTOM_LOGO)
            }
            if(actualLogoPath != null) {
                getBitmapFromFileForPreview(
                    app,
                    File(actualLogoPath)
                ).let {
                    // A failed decode leaves the earlier logo bitmap in place instead of clearing
                    // it.
                    if(it != null) {
                        mutableLogoBitmap.value = it
                    }
                }
            }
            // Posted after the logo is set, so the redraw triggered by the config can use the
            // freshly loaded logo.
            postLoadImageConfig()
        }
    }

    init {
        val hideFaceOption = OptionItem2(
            iconDrawableRes = R.drawable.ic_face,
            labelRes = R.string.share_image_hide_face,
            isSelectable = true,
            onClick = { isSelected ->
                if (isSelected) {
                    // The event is logged only when the toggle is switched on. Switching it off
                    // still updates hideFace and re-posts the config.
                    analyticsService.logEvent(ShareImageHideFaceClickEvent)
                }
                hideFace = isSelected
                postLoadImageConfig()
            }
        )

        val exportOption = OptionItem2(
            iconDrawableRes = R.drawable.ic_export_outline,
            labelRes = R.string.export_file,
            onClick = {
                analyticsService.logEvent(ShareImageExportClickEvent)
                mutableExportFileEvent.postUnitEvent()
            }
        )

        val exportGalleryOption = OptionItem2(
            iconDrawableRes = R.drawable.ic_export_outline,
            labelRes = R.string.export_file_gallery,
            onClick = {
                analyticsService.logEvent(ShareImageExportGalleryClickEvent)
                mutableExportGalleryEvent.postUnitEvent()
            }
        )

        val withoutDotsOption = OptionItem2(
            iconDrawableRes = R.drawable.ic_without_dots_outline,
            labelRes = R.string.export_image_without_dots,
            isSelectable = true,
            onClick = { isSelected ->
                if (isSelected) {
                    analyticsService.logEvent(ShareImageWithoutDotsClickEvent)
                }
                withDots = !isSelected
                postLoadImageConfig()
            }
        )

        val hideLogoOption = OptionItem2(
            iconDrawableRes = R.drawable.ic_hide,
            labelRes = R.string.share_image_hide_logo,
            planFeature = PlanFeature.CUSTOM_LOGO,
            isSelectable = true,
            onClick = {
                analyticsService.logEvent(ShareImageHideLogoClickEvent)
                mutableHideLogo.value = it
            }
        )

        val resetLogoOption = OptionItem2(
            iconDrawableRes = R.drawable.ic_reset,
            labelRes = R.string.share_image_reset_logo,
            planFeature = PlanFeature.CUSTOM_LOGO,
            onClick = {
                viewModelScope.launch {
                    analyticsService.logEvent(ShareImageResetLogoClickEvent)
                    // Clearing the path means a later onResume takes the no-logo branch and keeps
                    // the default drawable set just below.
                    prefs.userLogoPath = null
                    getBitmapFromDrawable(app,
                        R.drawable.ic_app_new_logo_white
                    ).also {
                        mutableLogoBitmap.value = it
                    }
                }
            }
        )

        val selectLogoOption = OptionItem2(
            iconDrawableRes = R.drawable.app_new_logo,
            labelRes = R.string.share_image_select_your_logo,
            planFeature = PlanFeature.CUSTOM_LOGO,
            onClick = {
                analyticsService.logEvent(ShareImageSetUserLogoClickEvent)
                mutableSelectLogoEvent.postUnitEvent()
            }
        )

        // List order is the order in which the options are shown.
        val list = listOf(
            hideFaceOption,
            exportOption,
            exportGalleryOption,
            withoutDotsOption,
            hideLogoOption,
            resetLogoOption,
            selectLogoOption
        ).toMutableList()


        // Removing the entry here means hideFace can never become true from the menu, so the
        // config always reports hideFace false.
        if (!hideFaceOptionEnabled) {
            list.remove(hideFaceOption)
        }

        options = MutableLiveData(
            list.map {
                // Each entry is copied with the same label color, which overrides whatever color
                // the constructors above set.
                it.copy(labelColorRes = R.color.textTitle)
            }
        )
    }

    /**
     * It snapshots the toggle fields at call time, so it must run after they change. The callbacks
     * above set the field first and then call this.
     */
    private fun postLoadImageConfig() {
        mutableLoadImageConfig.postEvent(
            LoadImageConfig(
                withDots = withDots,
                hideFace = hideFace
            )
        )
    }

    fun setUserLogo(uri: Uri) {
        viewModelScope.launch {
            // If copying fails and returns null, nothing is logged, the stored path is kept, and
            // the current logo stays.
            val file = filesUseCase.copyUriToFile(uri, FileType.JPEG) ?: return@launch

            analyticsService.logEvent(ShareImageUserLogoSelectedEvent)

            // The path is stored before decoding so that the next onResume reloads this logo,
            // still subject to the file-exists and plan checks.
            prefs.userLogoPath = file.absolutePath

            // This uses the full-file decoder, while onResume uses the preview variant for the
            // same stored file.
            mutableLogoBitmap.value = getBitmapFromFile(
                app,
                file
            )
        }
    }
}
