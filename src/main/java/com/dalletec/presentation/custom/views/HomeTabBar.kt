/*
 * A bottom tab bar inflated from a layout, with four option buttons, a text label for each, and a
 * central floating action button. Tapping a button or its label calls selectTab, which sets each
 * icon to its filled or outline drawable and, unless asked not to, tells eventsListener which tab
 * was chosen. Child views are fetched through findCachedView, which remembers each findViewById
 * result by id, so the layout has to be inflated before the first lookup. Setting centerIcon loads
 * a drawable into the action button through Coil.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dalletec.posture.R

class HomeTabBar(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * Callbacks fired by selectTab and the central button; onMainButtonClick forwards to
     * onAddButtonClicked unless an implementer overrides it.
     */
    interface HomeTabSelectionListener {
        fun onHomeTabSelected()
        fun onProgressTabSelected()
        fun onMoreTabSelected()
        fun onPatientsTabSelected()
        fun onAddButtonClicked()
        fun onMainButtonClick() = onAddButtonClicked()
    }

    /**
     * TAB_0 to TAB_3 map in order to the first to fourth option buttons: home, progress, patients
     * and more.
     */
    enum class Tab { TAB_0, TAB_1, TAB_2, TAB_3 }

    /**
     * Starts as TAB_0, but init never calls selectTab, so the icons keep the layout's drawables
     * until something selects a tab.
     */
    private var selectedTab = Tab.TAB_0
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    var eventsListener: HomeTabSelectionListener? = null
    /**
     * Read-only alias that always returns the current eventsListener.
     */
    val listener: HomeTabSelectionListener? get() = eventsListener
    var centerIcon: Drawable? = null
        set(value) {
            field = value
            val addBtn = findCachedView<FloatingActionButton>(R.id.addBtn)
            if (value != null) {
                val imageLoader: ImageLoader = Coil.imageLoader(addBtn.context)
                val request = ImageRequest.Builder(addBtn.context)
                    .data(value)
                    .target(addBtn)
                    .build()
                imageLoader.enqueue(request)
            }
        }

    init {
        // Must run before any findCachedView call, since every lookup below depends on these
        // inflated children.
        View.inflate(context, R.layout.view_tab_bar, this)


        // The button and its label share one handler, so tapping either selects the same tab.
        setClickListeners(
            listOf(
                findCachedView(R.id.firstOptionBtn),
                findCachedView(R.id.firstOptionTv)
            )
        ) {
            selectTab(Tab.TAB_0)
        }
        setClickListeners(
            listOf(
                findCachedView(R.id.secondOptionBtn),
                findCachedView(R.id.secondOptionTv)
            )
        ) {
            selectTab(Tab.TAB_1)
        }
        setClickListeners(
            listOf(
                findCachedView(R.id.thirdOptionBtn),
                findCachedView(R.id.thirdOptionTv),
            )
        ) {
            selectTab(Tab.TAB_2)
        }
        setClickListeners(
            listOf(
                findCachedView(R.id.fourthOptionBtn),
                findCachedView(R.id.fourthOptionTv),
            )
        ) {
            selectTab(Tab.TAB_3)
        }
        findCachedView<FloatingActionButton>(R.id.addBtn).setOnClickListener {
            eventsListener?.onAddButtonClicked()
        }
    }

    /**
     * Passing sendEvent as false only syncs the icons. For example, selectTab(Tab.TAB_2, false)
     * fills the patients icon, outlines the other three and calls no listener. The event is sent
     * even when option is already the selected tab.
     */
    fun selectTab(option: Tab, sendEvent: Boolean = true) {
        selectedTab = option
        findCachedView<ImageButton>(R.id.firstOptionBtn).setImageResource(
            if (selectedTab == Tab.TAB_0) {
                R.drawable.ic_home_fill
            } else R.drawable.ic_home_outline
        )
        findCachedView<ImageButton>(R.id.secondOptionBtn).setImageResource(
            if (selectedTab == Tab.TAB_1) {
                R.drawable.ic_progress_fill
            } else R.drawable.ic_progress_outline
        )
        findCachedView<ImageButton>(R.id.thirdOptionBtn).setImageResource(
            if (selectedTab == Tab.TAB_2) {
                R.drawable.ic_patients_fill

            } else R.drawable.ic_patients_outline
        )
        findCachedView<ImageButton>(R.id.fourthOptionBtn).setImageResource(
            if (selectedTab == Tab.TAB_3) {
                R.drawable.ic_more_fill
            } else R.drawable.ic_more_outline
        )
        if (sendEvent) {
            when (option) {
                Tab.TAB_0 -> {
                    eventsListener?.onHomeTabSelected()
                }
                Tab.TAB_1 -> {
                    eventsListener?.onProgressTabSelected()
                }
                Tab.TAB_2 -> {
                    eventsListener?.onPatientsTabSelected()
                }
                Tab.TAB_3 -> {
                    eventsListener?.onMoreTabSelected()
                }
            }
        }
    }

    // Looks a child view up once and caches it by id
    private fun <T : View?> findCachedView(
        @IdRes id: Int
    ): T {
        var view = viewCache[id]
        // Only a miss hits findViewById. A null result is not cached, so a later call tries again.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // Unchecked cast: the caller's type argument must match the real view type.
        return view as T
    }


    private fun setClickListeners(
        views: List<View>,
        onClick: () -> Unit
    ) {
        // Each view gets its own listener, and every listener runs the same onClick.
        views.forEach {
            it.setOnClickListener {
                onClick()
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
