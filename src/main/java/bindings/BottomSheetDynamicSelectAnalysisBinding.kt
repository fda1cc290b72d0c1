/*
 * Keeps the views of a bottom sheet that lists analysis methods in a RecyclerView beneath a
 * CustomToolbar; getRoot returns the LinearLayout root passed in.
 */
package bindings

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.presentation.custom.views.CustomToolbar

/**
 * Views of bottom_sheet_dynamic_select_analysis: the list of analysis methods under a toolbar.
 */
class BottomSheetDynamicSelectAnalysisBinding(
    private val rootView: LinearLayout,
    val rvAnalyticsMethod: RecyclerView,
    val toolbar: CustomToolbar,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
