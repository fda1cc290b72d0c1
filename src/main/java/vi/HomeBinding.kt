/*
 * Binds the home layout's views once, at inflate, and exposes them as fields. Every id is looked
 * up under the inflated root, and the shimmer include is wrapped in its own LogoViewBinding so
 * callers reach it the same way as the other views. getRoot returns that root for the caller to
 * attach.
 */
package vi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.LogoViewBinding
import com.dalletec.posture.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Views of fragment_home (the home tab): the server's sections, the last postures with their
 * shimmer and empty state, the sync container and its progress, the space-used and sync-error
 * notices and the progress shown while the home loads.
 */
class HomeBinding(
    private val rootView: View,
    val loading: View,
    val rvSections: RecyclerView,
    val lastPosturesList: View,
    val rvPostures: RecyclerView,
    val includeShimmer: LogoViewBinding,
    val esEmpty: View,
    val syncContainer: View,
    val lvSync: View,
    val tvSyncText: TextView,
    val tvUsageError: View,
    val tvErrorContainer: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): HomeBinding {
            // Not attached to parent: parent, when given, only supplies layout parameters.
            val view = inflater.inflate(R.layout.fragment_home, parent, false)
            // Found first because this one view is passed for both arguments of LogoViewBinding
            // below.
            val shimmer = view.requireViewById<ShimmerFrameLayout>(R.id.includeShimmer)
            // Each requireViewById throws if the id is absent, so a missing view fails inflate
            // instead of surfacing later as a null.
            return HomeBinding(
                view,
                view.requireViewById(R.id.loading),
                view.requireViewById(R.id.rvSections),
                view.requireViewById(R.id.lastPosturesList),
                view.requireViewById(R.id.rvPostures),
                LogoViewBinding(shimmer, shimmer),
                view.requireViewById(R.id.esEmpty),
                view.requireViewById(R.id.syncContainer),
                view.requireViewById(R.id.lvSync),
                view.requireViewById(R.id.tvSyncText),
                view.requireViewById(R.id.tvUsageError),
                view.requireViewById(R.id.tvErrorContainer),
            )
        }
    }
}
