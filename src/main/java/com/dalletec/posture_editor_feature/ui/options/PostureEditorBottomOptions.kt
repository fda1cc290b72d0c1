/*
 * Builds the row of option items for the posture editor's bottom bar and wires each item's click
 * to an action on the editor view model. Each click handler casts the implementing instance to
 * PostureEditorViewModel, reads its current posture, and then posts a one-shot event, updates
 * editor state and logs an analytics event. buildOptions first creates every item and puts them in
 * one list. It then removes items based on the E_BOOK permission, the feature id, 3D support,
 * whether feet rotation is allowed, and compact mode. Click handlers read the view model's state
 * when they run, not when the list is built.
 */
package com.dalletec.posture_editor_feature.ui.options

import android.app.Application
import com.dalletec.business.service.analytics.PostureEditorChangeModelClickEvent
import com.dalletec.business.service.analytics.PostureEditorDotSettingsClickEvent
import com.dalletec.business.service.analytics.PostureEditorExportImageClickEvent
import com.dalletec.business.service.analytics.PostureEditorFootRotationClickEvent
import com.dalletec.business.service.analytics.PostureEditorResetBodyClickEvent
import com.dalletec.business.service.analytics.PostureEditorSelectDotsClickEvent
import com.dalletec.business.service.analytics.PostureEditorShowResultClickEvent
import com.dalletec.business.service.analytics.PostureEditorSkeleton3DClickEvent
import com.dalletec.domain.model.permissions.Permissions
import com.dalletec.domain.posture.EvaluateAngleManager
import com.dalletec.domain.posture.EvaluateStaticDots
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureInfo
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.Skeleton3DBodyPartValue
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.dialog.select_model_dots.SelectModelDotsArgs
import com.dalletec.presentation.custom.views.options.OptionItem2
import app.dialog.PostureFeatureResult
import app.dialog.PostureModelHolder
import com.dalletec.domain.model.plans.PlanFeature
import com.dalletec.business.service.PreferencesService

interface PostureEditorBottomOptions {

    // Implemented by PostureEditorViewModel; every option action works on its state.
    fun buildOptions(
        application: Application,
        postureInfo: PostureInfo,
        prefs: PreferencesService,
        compactMode: Boolean,
    ): List<OptionItem2> {
        // Posts the current posture model only when one is loaded, but logs the analytics event
        // even when the posture is null.
        val optionReport = OptionItem2(
            iconDrawableRes = R.drawable.ic_results_outline,
            labelRes = R.string.common_report,
            onClick = {
                with(this as PostureEditorViewModel) {
                    posture.value?.let {
                        postureEvent.postEvent(it)
                    }
                    analyticsService.logEvent(PostureEditorShowResultClickEvent)
                }
            },
        )

        // The whole body sits inside apply, so the event, the analytics call and
        // updateDotMapping(false) all run only when a posture model is present. Names such as
        // featureId resolve to the posture model's members before the view model's.
        val optionSelectDots = OptionItem2(
            iconDrawableRes = R.drawable.ic_arrow_outline,
            labelRes = R.string.posture_editor_select_dots,
            onClick = {
                with(this as PostureEditorViewModel) {
                    posture.value?.apply {
                        selectModelDotsEvent.postEvent(
                            SelectModelDotsArgs(
                                featureId,
                                dots = dotsIdSelected,
                            ),
                        )
                        analyticsService.logEvent(PostureEditorSelectDotsClickEvent.INSTANCE)
                        updateDotMapping(false)
                    }
                }
            },
        )

        // prefs is captured by the lambda, so getDotSettings() is read on each click and not once
        // at build time.
        val optionSettingDotsStyle = OptionItem2(
            iconDrawableRes = R.drawable.ic_more_outline,
            labelRes = R.string.posture_editor_dots_settings,
            onClick = {
                with(this as PostureEditorViewModel) {
                    dotSettings.postEvent(prefs.getDotSettings())
                    analyticsService.logEvent(PostureEditorDotSettingsClickEvent)
                }
           },
            planFeature = PlanFeature.DotsSettings,
        )
        // The selection is cleared before the editor is rebuilt from the same posture model and
        // image file, with angles forced visible.
        val optionReset = OptionItem2(
            iconDrawableRes = R.drawable.ic_default_outline,
            labelRes = R.string.posture_editor_reset_to_default_pose,
            onClick = {
                with(this as PostureEditorViewModel) {
                    posture.value?.let {
                        resetSelection()
                        updateEditor(
                            featureId = it.featureId,
                            imageFile = imageFile,
                            postureModel = it,
                            showAngles = true,
                        )
                        analyticsService.logEvent(PostureEditorResetBodyClickEvent.INSTANCE)
                        updateDotMapping(false)
                    }
                }
            },
        )

        // Needs no loaded posture; it posts a payload-free event and turns dot mapping off
        // regardless of state.
        val optionChangeModel = OptionItem2(
            iconDrawableRes = R.drawable.ic_change_outline,
            labelRes = R.string.posture_editor_change_model,
            onClick = {
                with(this as PostureEditorViewModel) {
                    fromVideoEvent.postUnitEvent()
                    analyticsService.logEvent(PostureEditorChangeModelClickEvent)
                    updateDotMapping(false)
                }
            },
        )

        val optionExport = OptionItem2(
            iconDrawableRes = R.drawable.ic_export_outline,
            labelRes = R.string.export_file,
            onClick = {
                with(this as PostureEditorViewModel) {
                    // The flag is true unless the feature is FREE_MODE; with no posture loaded,
                    // null != FREE_MODE, so true is posted.
                    _closeEvent.postEvent(posture.value?.featureId != PostureFeatureId.FREE_MODE)
                    analyticsService.logEvent(PostureEditorExportImageClickEvent)
                }
            },
        )

        val optionEbook = OptionItem2(
            iconDrawableRes = R.drawable.ic_ebook,
            labelRes = R.string.events_ebook,
            onClick = {
                with(this as PostureEditorViewModel) {
                    // The message is fetched from the remote config service on each click.
                    messageEvent.postEvent(remoteConfigService.getCurrentMessage())
                }
            },
        )

        val optionChangeFeetAngle = OptionItem2(
            iconDrawableRes = R.drawable.ic_feet,
            labelRes = R.string.posture_editor_feet_rotation,
            onClick = {
                with(this as PostureEditorViewModel) {
                    // The picker receives the posture model together with the view model's
                    // pitchAngle as its score; nothing is posted or logged without a posture.
                    posture.value?.let {
                        pickerEvent.postEvent(
                            PostureModelHolder(
                                postureModel = it,
                                score = pitchAngle
                            )
                        )
                        analyticsService.logEvent(PostureEditorFootRotationClickEvent.INSTANCE)
                    }
                }
            }
        )

        val optionSkeleton3D = OptionItem2(
            iconDrawableRes = R.drawable.ic_skeleton,
            labelRes = R.string.posture_editor_3d_skeleton,
            onClick = {
                with(this as PostureEditorViewModel) {
                    // Dot mapping is turned off before any check, so it also happens for
                    // PHOTO_GONIOMETER or when no posture or info is loaded.
                    updateDotMapping(false)
                    // this.postureInfo is the view model's own value, not the buildOptions
                    // parameter of the same name that it shadows.
                    posture.value?.let { postureModel ->
                        this.postureInfo.value?.let { info ->
                            if (postureModel.featureId != PostureFeatureId.PHOTO_GONIOMETER) {
                                // The pipeline runs dot positions into evaluated dots, then into
                                // angles, then into one value per 3D body part. Only angles feed
                                // the values; segments and dots are passed as empty maps.
                                val resultDots = EvaluateStaticDots(
                                    postureManager = info,
                                ).evaluate(
                                    dotsPosition = postureModel.dotsPosition,
                                    0f,
                                )

                                val angles = EvaluateAngleManager(
                                    postureManager = info,
                                ).evaluate(resultDots)

                                val dotValues = info.skeleton3DCalculationList.map {
                                    Skeleton3DBodyPartValue(
                                        bodyPartId = it.skeleton3DBodyPart.value,
                                        value = it.valueResult(PostureValues(
                                            angles = angles,
                                            segments = emptyMap(),
                                            dots = emptyMap()
                                        )).toFloat()
                                    )
                                }

                                // associate keeps the last value when two calculations share a
                                // bodyPartId.
                                navigateEvent.postEvent(
                                    PostureFeatureResult(
                                        postureFeatureId = postureModel.featureId,
                                        confirmed = true,
                                        resultMap = dotValues.associate { it.bodyPartId to it.value }
                                    )
                                )
                            }
                        }
                    }
                    // Logged even when no navigation happened, for example for PHOTO_GONIOMETER.
                    analyticsService.logEvent(PostureEditorSkeleton3DClickEvent)
                }
            },
        )

        // The stored comparison counter is read once per build and handed to the compare item.
        val counter = prefs.getInt(KEY_COMPARISON_EXPERIENCE_CODE)

        val optionCompare = OptionItem2(
            iconDrawableRes = R.drawable.ic_compare,
            labelRes = R.string.compare_postures_compare,
            onClick = {
                (this as PostureEditorViewModel).optionComparisonClick()
            },
            counter = counter,
            planFeature = PlanFeature.Comparison
        )

        // The list starts with all ten items. The removals below keep the relative order of the
        // items that remain.
        val options = mutableListOf(
            optionReport,
            optionEbook,
            optionChangeFeetAngle,
            optionSelectDots,
            optionCompare,
            optionSettingDotsStyle,
            optionReset,
            optionChangeModel,
            optionExport,
            optionSkeleton3D,
        )

        // The ebook item stays only when the stored permissions include E_BOOK.
        if (!prefs.getPermissions().contains(Permissions.E_BOOK)) {
            options.remove(optionEbook)
        }

        when {
            // Goniometer and free mode both drop reset, dot selection, 3D skeleton and comparison.
            // Free mode also loses the report in the next block, so with has3D true it keeps at
            // most ebook, feet, dot settings, change model and export.
            postureInfo.featureId == PostureFeatureId.PHOTO_GONIOMETER ||
                    postureInfo.featureId == PostureFeatureId.FREE_MODE -> {
                options.remove(optionReset)
                options.remove(optionSelectDots)
                options.remove(optionSkeleton3D)
                options.remove(optionCompare)
            }
        }

        when {
            postureInfo.featureId == PostureFeatureId.FREE_MODE -> {
                options.remove(optionReport)
            }
        }

        when {
            // This can repeat a removal already done above; remove on a missing item just returns
            // false.
            !postureInfo.has3D -> {
                options.remove(optionSkeleton3D)
            }
        }

        when {
            !postureInfo.canChangeFeetAngle -> {
                options.remove(optionChangeFeetAngle)
            }
        }

        when {
            compactMode -> {
                // remove returns true only if the ebook item survived the permission check.
                // Removing it and adding it back moves it to the end of the list. For example, a
                // regular feature with 3D and E_BOOK permission in compact mode yields report,
                // reset, 3D skeleton, ebook.
                val ebookAllowed = options.remove(optionEbook)
                options.remove(optionSelectDots)
                options.remove(optionChangeModel)
                options.remove(optionExport)
                options.remove(optionChangeFeetAngle)
                options.remove(optionCompare)
                options.remove(optionSettingDotsStyle)
                if (ebookAllowed) options.add(optionEbook)
            }
        }

        return options
    }
}

/**
 * Preferences key under which the comparison counter shown on the compare item is stored.
 */
private const val KEY_COMPARISON_EXPERIENCE_CODE = "COMPARISON_EXPERIENCE_CODE"
