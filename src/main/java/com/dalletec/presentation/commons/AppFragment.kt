/*
 * Base fragment that finds its NavController lazily on first use and registers an optional view
 * model as a lifecycle observer in onCreate. Once the view exists, it binds the view model's
 * events using the view lifecycle owner and the child fragment manager. onViewCreated casts the
 * host to AppActivity, so a fragment with a view model must sit in an AppActivity.
 */
package com.dalletec.presentation.commons

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.dalletec.presentation.commons.extensions.bindFragmentEvents
import java.lang.ref.WeakReference

abstract class AppFragment : Fragment(), HostFragmentProvider {

    /**
     * Lazy, so the lookup runs after the fragment is attached inside a navigation host and not at
     * construction.
     */
    private val navControllerLazy = lazy { NavHostFragment.findNavController(this) }

    open val hostActivity: AppCompatActivity
        get() {
            getHostFragment()
            return activity as AppCompatActivity
        }

    fun requireHostActivity(): AppCompatActivity = hostActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.run {
            lifecycle.addObserver(this)
        }
    }

    open val viewModel: BaseAndroidViewModel? get() = null

    val navController: NavController
        get() = navControllerLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel?.run {
            // viewLifecycleOwner can only be read once the view exists, which is why binding
            // happens here rather than in onCreate.
            bindFragmentEvents(WeakReference(hostActivity as AppActivity), WeakReference(childFragmentManager), viewLifecycleOwner, this)
        }
    }

    override fun getHostFragment(): Fragment {
        return this
    }
}
