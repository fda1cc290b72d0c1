/*
 * Gathers the body-part sheet's views in one object whose root is a LinearLayoutCompat. It has no
 * factory of its own, so whoever builds it must pass every view already found in the inflated
 * layout, with the two radio groups and their four buttons in the declared order.
 */
package com.dalletec.presentation.databinding

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.presentation.custom.views.ColorsSelectionView
import com.dalletec.presentation.custom.views.CustomToolbar

/**
 * Views of bottom_sheet_select_body_part: the colour, the frames (one or all) and the mode of the
 * automatic analysis, and the list of body parts.
 */
class BottomSheetSelectBodyPartBinding(
    private val rootView: LinearLayoutCompat,
    val csSelection: ColorsSelectionView,
    val rbAccurate: RadioButton,
    val rbAnyFrames: RadioButton,
    val rbNormal: RadioButton,
    val rbOneFrame: RadioButton,
    val rgMode: RadioGroup,
    val rgType: RadioGroup,
    val rvItems: RecyclerView,
    val toolbar: CustomToolbar,
    val tvColor: TextView,
    val tvDescription: TextView,
    val tvFrames: TextView,
    val tvModes: TextView,
) : ViewBinding {

    /**
     * The root is stored as a LinearLayoutCompat but returned as a plain View, so a caller that
     * needs the layout type must keep its own reference.
     */
    override fun getRoot(): View = rootView
}
