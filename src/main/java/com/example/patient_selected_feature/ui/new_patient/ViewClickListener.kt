/*
 * A single View.OnClickListener routes clicks to many screens, adapters, dialogs and list items.
 * Each public constructor pairs its target type with a fixed integer kind and passes both to the
 * private constructor. As a result, kind always matches the runtime type of target, and onClick
 * can switch on kind and cast target back before calling into it. Most branches forward the click
 * to the target's own handler, view model, dismiss or finish call. A few first read extra data
 * from the clicked view or from the target.
 */
package com.example.patient_selected_feature.ui.new_patient

import android.graphics.Color
import android.view.View
import colorpalette.ColorPaletteAdapter
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedActivity
import com.pelrivik.comparison.ui.select.SelectItemDelegate
import com.pelrivik.comparison.ui.select.SelectablePostureDelegate
import com.pelrivik.dynamic_model.ui.result.DynamicChartResultItem
import com.pelrivik.dynamic_model.ui.result.DynamicResultTwoImagesItem
import com.pelrivik.dynamic_model.ui.result.firstImage
import com.pelrivik.dynamic_model.ui.result.image
import com.pelrivik.dynamic_model.ui.result.secondImage
import com.pelrivik.dynamic_model.ui.result.squatChange
import com.pelrivik.dynamic_model.ui.select_analytics_method.DynamicAnalysisMethodItem
import com.pelrivik.partnerships.ui.home.PartnershipHomeFragment
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.login_feature.screens.LoginFragment
import com.dalletec.posture_editor_feature.ui.result.item.AngleResultItem
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.SpeedOptionView
import com.dalletec.presentation.custom.dialog.TutorialActivity
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.BodyPartItem
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts.SelectBodyLandmarkBottomSheet
import com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side.BodySideItem
import com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item.SelectableStringItem
import com.dalletec.presentation.custom.dialog.dynamic.SelectDynamicAnalysisDialog
import com.dalletec.presentation.custom.dialog.posture.PostureModelsDialog
import com.dalletec.presentation.custom.dialog.save.SaveFeatureDialog
import com.dalletec.presentation.custom.dialog.select_model_dots.SelectModelDotsDialog
import com.dalletec.presentation.custom.dialog.support.SupportBottomSheet
import com.dalletec.presentation.custom.item.BannerItem
import com.dalletec.presentation.custom.item.CardButtonItem
import com.dalletec.presentation.custom.item.HeaderTitleItem
import com.dalletec.presentation.custom.item.space_used.SpaceUsedItem
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.HomeTabBar
import com.dalletec.presentation.custom.views.lateral_options.AddButtonOptionItem
import com.dalletec.presentation.custom.views.lateral_options.ButtonOptionItem
import formatting.ListFormatter
import java.util.Objects
import app.util2.ViewStateCallback

/**
 * kind selects the onClick branch and target is the object cast back there; because this
 * constructor is private, the only pairs that exist are those built by the secondary constructors
 * below.
 */
class ViewClickListener private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    constructor(target: NewPatientActivity) : this(0, target)
    constructor(target: PatientSelectedActivity) : this(1, target)
    constructor(target: ColorPaletteAdapter) : this(2, target)
    constructor(target: SelectItemDelegate) : this(3, target)
    constructor(target: SelectablePostureDelegate) : this(4, target)
    constructor(target: SelectablePostureDelegate, callback: ViewStateCallback?) : this(9, target)
    constructor(target: DynamicChartResultItem) : this(5, target)
    constructor(target: DynamicResultTwoImagesItem) : this(6, target)
    constructor(target: DynamicAnalysisMethodItem) : this(7, target)
    constructor(target: PartnershipHomeFragment) : this(8, target)
    constructor(target: LoginFragment) : this(10, target)
    constructor(target: AngleResultItem) : this(11, target)
    constructor(target: SpeedOptionView) : this(12, target)
    constructor(target: TutorialActivity) : this(13, target)
    constructor(target: SelectBodyLandmarkBottomSheet) : this(14, target)
    constructor(target: BodyPartItem) : this(15, target)
    constructor(target: BodySideItem) : this(16, target)
    constructor(target: SelectableStringItem) : this(17, target)
    constructor(target: SelectDynamicAnalysisDialog) : this(18, target)
    constructor(target: PostureModelsDialog) : this(19, target)
    constructor(target: SaveFeatureDialog<*>) : this(20, target)
    constructor(target: SelectModelDotsDialog) : this(21, target)
    constructor(target: SupportBottomSheet) : this(22, target)
    constructor(target: BannerItem) : this(23, target)
    constructor(target: CardButtonItem) : this(24, target)
    constructor(target: HeaderTitleItem) : this(25, target)
    constructor(target: SpaceUsedItem) : this(26, target)
    constructor(target: HomeTabBar) : this(27, target)
    constructor(target: AddButtonOptionItem) : this(28, target)
    /**
     * Kind 29 has no branch of its own in onClick and is handled by the else branch.
     */
    constructor(target: ButtonOptionItem) : this(29, target)

    /**
     * The view argument is read only by kind 2, for its tag, and kind 10, which passes it to the
     * sign-in handler; the casts on target cannot fail because each kind is set only together with
     * its matching type.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as NewPatientActivity).viewModel.onCreateButtonClick()
            1 -> (target as PatientSelectedActivity).viewModel.onActionClick()
            2 -> {
                val adapter = target as ColorPaletteAdapter
                // The adapter must have stored the item position as an Int in the view's tag; a
                // missing or non-Int tag makes this cast throw.
                val position = view.tag as Int
                // Guards against a stale position: with 5 colors, tags 0 to 4 are handled and a
                // tag of 5 is silently ignored.
                if (position < adapter.colors.size) {
                    val hex = adapter.colorAt(position)
                    // Color.parseColor turns the hex string into an ARGB int and throws
                    // IllegalArgumentException if the string is not a recognised color; the
                    // listener receives both forms, and nothing is called when no listener is set.
                    adapter.listener?.onColorSelected(Color.parseColor(hex), hex)
                }
            }
            3 -> (target as SelectItemDelegate).onClick()
            4 -> {
                // Kinds 4 and 9 run identical code: the delegate is handed its own current item.
                val delegate = target as SelectablePostureDelegate
                delegate.onItemClick(delegate.item)
            }
            5 -> {
                val item = target as DynamicChartResultItem
                item.onItemClick(item.item)
            }
            6 -> {
                val item = target as DynamicResultTwoImagesItem
                val change = item.result.squatChange
                // listOfNotNull drops absent image names, so if secondImage is null the title is
                // built from firstImage alone, and from an empty list if both are null.
                val title = ListFormatter.join(listOfNotNull(change.firstImage, change.secondImage))
                // A fresh ZoomConfig built with its default arguments is passed on every click.
                item.onImageClick(change.image, ZoomConfig(), title)
            }
            7 -> (target as DynamicAnalysisMethodItem).onClick()
            8 -> (target as PartnershipHomeFragment).requireHostActivity().finish()
            9 -> {
                val delegate = target as SelectablePostureDelegate
                delegate.onItemClick(delegate.item)
            }
            // Called through LoginFragment's companion, so the fragment and the clicked view are
            // passed in as arguments.
            10 -> LoginFragment.onGoogleSignInClick(target as LoginFragment, view)
            11 -> (target as AngleResultItem).onClick()
            12 -> {
                val speedView = target as SpeedOptionView
                // Advancing first means the listener is told the newly selected speed, not the one
                // shown before the click; the counter must stay below the number of entries in
                // ALL_SPEED_VALUE or the list lookup throws.
                speedView.nextPosition()
                // toList() copies the values into a list on each click so an entry can be picked
                // by its position.
                speedView.listener?.onSpeedChanged(
                    SpeedOptionView.ALL_SPEED_VALUE.values.toList()[speedView.currentPositionCounter]
                )
            }
            13 -> (target as TutorialActivity).finish()
            14 -> (target as SelectBodyLandmarkBottomSheet).dismiss()
            15 -> {
                val item = target as BodyPartItem
                item.onItemClick(item.item)
            }
            16 -> {
                val item = target as BodySideItem
                item.onItemClick(item.item)
            }
            17 -> {
                val item = target as SelectableStringItem
                item.onItemClick(item.item)
            }
            18 -> (target as SelectDynamicAnalysisDialog).dismiss()
            // Closing is signalled through the view model's event rather than by dismissing the
            // dialog here.
            19 -> (target as PostureModelsDialog).viewModel.closeEvent.postUnitEvent()
            20 -> {
                val model = (target as SaveFeatureDialog<*>).viewModel
                // The back event is posted first, then the toolbar's left button style is set to
                // BACK, both from this one click.
                model.backClickEvent.postUnitEvent()
                model.leftButtonStyle.value = CustomToolbar.LeftButtonStyle.BACK
            }
            21 -> (target as SelectModelDotsDialog).dismiss()
            22 -> (target as SupportBottomSheet).actionHolder.execute()
            23 -> (target as BannerItem).onClick()
            24 -> {
                val item = target as CardButtonItem
                item.onItemClick(item.item)
            }
            25 -> (target as HeaderTitleItem).onClick()
            26 -> {
                val item = target as SpaceUsedItem
                val detail = item.model.detail
                // A model without detail makes the click do nothing instead of passing null to
                // onDetailClick.
                if (detail != null) {
                    item.onDetailClick(detail)
                }
            }
            // With no listener attached the click does nothing.
            27 -> (target as HomeTabBar).listener?.onMainButtonClick()
            28 -> {
                val item = target as AddButtonOptionItem
                Objects.requireNonNull(item.option)
                // This branch always throws.
                throw NullPointerException()
            }
            else -> (target as ButtonOptionItem).option.onSelected?.invoke(false)
        }
    }
}
