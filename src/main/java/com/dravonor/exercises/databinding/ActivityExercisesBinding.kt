/*
 * Wraps an inflated activity_exercises layout and hands out its root and the two child views found
 * by id. inflate builds the whole object in one step.
 */
package com.dravonor.exercises.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of activity_exercises: the exercises nav host and, below it, the report button's container.
 */
class ActivityExercisesBinding(
    private val rootView: View,
    val navHost: FragmentContainerView,
    val flComposeContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): ActivityExercisesBinding {
            // attachToRoot is false even when a parent is given: the parent only supplies layout
            // params, and the caller adds the root view itself.
            val view = inflater.inflate(R.layout.activity_exercises, parent, false)
            return ActivityExercisesBinding(
                view,
                view.findViewById<FragmentContainerView>(R.id.navHost)!!,
                view.findViewById<FrameLayout>(R.id.flComposeContainer)!!,
            )
        }
    }
}
