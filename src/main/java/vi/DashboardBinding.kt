/*
 * Binds the dashboard layout's three views once, at inflate, so a screen reads them as fields;
 * getRoot hands back the inflated root for the caller to attach.
 */
package vi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of fragment_dashboard (the progress tab): the pull-to-refresh layout, its section list and
 * the progress shown while the dashboard loads.
 */
class DashboardBinding(
    private val rootView: View,
    val loading: ProgressBar,
    val srHome: SwipeRefreshLayout,
    val rvHomeItems: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): DashboardBinding {
            // With attachToRoot false, parent only lends layout parameters and the caller attaches
            // the root.
            val view = inflater.inflate(R.layout.fragment_dashboard, parent, false)
            // requireViewById throws when an id is missing, so a layout without one fails here,
            // not at first use.
            return DashboardBinding(
                view,
                view.requireViewById(R.id.loading),
                view.requireViewById(R.id.srHome),
                view.requireViewById(R.id.rvHomeItems),
            )
        }
    }
}
