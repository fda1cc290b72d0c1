/*
 * Base activity that sends back presses to an optional Refreshable handler and falls back to the
 * platform behaviour when no handler is set. It also takes the content view's size once that view
 * has been laid out, registers the size in Koin as a ScreenSizeHolder singleton, and saves it
 * through PreferencesService when one is registered. If layout is already done the size is
 * injected at once; otherwise a layout listener that removes itself does it after the first
 * layout. A subclass that supplies viewModel has it observe the activity lifecycle and bound to
 * activity events.
 */
package com.dalletec.presentation.commons

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dalletec.domain.model.SizeF
import com.dalletec.presentation.commons.extensions.bindActivityEvents
import com.dalletec.presentation.commons.extensions.getSizeF
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.dalletec.business.service.PreferencesService
import screen.ScreenSizeHolder
import java.lang.ref.WeakReference

abstract class AppActivity : AppCompatActivity() {

  var backHandler: Refreshable? = null

  override fun onBackPressed() {
    // refresh() returns Unit, which is never null, so the Elvis fallback runs only when
    // backHandler is null.
    backHandler?.refresh() ?: onUnhandledBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = findViewById<View>(android.R.id.content)
    if (view != null) {

      // Registers the laid-out content size in Koin and hands it to the preferences service.
      fun injectSize(size: SizeF) {
        loadKoinModules(module {
          single { ScreenSizeHolder(size) }
        })
        val preferencesService = GlobalContext.get().getOrNull<PreferencesService>()
        preferencesService?.saveScreenSize(size)
      }

      // The size is read now only if a layout pass has finished and none is pending; before that
      // the view's dimensions are not final, so the listener waits.
      if (view.isLaidOut && !view.isLayoutRequested) {
        injectSize(view.getSizeF())
      } else {
        view.addOnLayoutChangeListener(LayoutChangeListener())
      }
    }
    viewModel?.run {
      lifecycle.addObserver(this)
      bindActivityEvents(WeakReference(this@AppActivity), this@AppActivity, this)
    }
  }

  open val viewModel: BaseAndroidViewModel? get() = null

  /**
   * Subclasses override this to handle a back press that no backHandler took.
   */
  open fun onUnhandledBackPressed() = super.onBackPressed()

  private class LayoutChangeListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int,
    ) {
      // Removing itself first makes this run once, so later relayouts do not load further Koin
      // modules.
      view.removeOnLayoutChangeListener(this)
      val size = view.getSizeF()
      loadKoinModules(module {
        single {
          ScreenSizeHolder(size)
        }
      })
      val preferencesService = GlobalContext.get().getOrNull<PreferencesService>()
      preferencesService?.saveScreenSize(size)
    }
  }
}
