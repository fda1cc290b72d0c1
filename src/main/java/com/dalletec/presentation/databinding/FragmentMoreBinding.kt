/*
 * Binds the More tab's layout. inflate looks up the list and the version label, and two aliases
 * expose the same views under other names.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of fragment_more (the More tab): the rows' list and the version label. MoreFragmentObserver
 * names them list and emptyText.
 */
class FragmentMoreBinding(
    private val rootView: View,
    val moreItemsList: RecyclerView,
    val version: TextView,
) : ViewBinding {

    /**
     * This is the same RecyclerView as moreItemsList, so an adapter set through either one is seen
     * by both.
     */
    val list: RecyclerView get() = moreItemsList
    /**
     * emptyText is the version label itself, so text set through it replaces the version that is
     * shown.
     */
    val emptyText: TextView get() = version

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): FragmentMoreBinding {
            val view = inflater.inflate(R.layout.fragment_more, parent, false)
            // requireViewById throws if either id is missing.
            return FragmentMoreBinding(
                view,
                view.requireViewById(R.id.moreItemsList),
                view.requireViewById(R.id.version),
            )
        }
    }
}
