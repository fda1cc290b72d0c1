/*
 * Holds the two views of the other-options sheet so callers reach them without further lookups.
 * inflate builds the layout and looks each child up once.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of bottom_dialog_other_options: the section list and the progress shown while it loads.
 */
class BottomDialogOtherOptionsBinding(
    private val rootView: View,
    val loading: ProgressBar,
    val rvSections: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): BottomDialogOtherOptionsBinding {
            // attachToRoot is false, so a given parent only supplies layout parameters and the
            // caller adds the root itself.
            val view = inflater.inflate(R.layout.bottom_dialog_other_options, parent, false)
            // A child missing from the layout makes its !! throw here, at inflation, rather than
            // later at first use.
            return BottomDialogOtherOptionsBinding(
                view,
                view.findViewById<ProgressBar>(R.id.loading)!!,
                view.findViewById<RecyclerView>(R.id.rvSections)!!,
            )
        }
    }
}
