/*
 * Sets up the environment and, when start.user is given, seeds a finished sign-in before the
 * launcher starts, so that the routing reads that state. It then opens each started activity in
 * turn inside a polling loop. Once nothing new starts, it prints the last screen's texts and draws
 * that screen with AWT from its view tree rather than through Android's drawing. visibleTexts and
 * paint both walk the same decor view and skip anything not shown.
 */
package com.dalletec.start

import android.app.Activity
import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.util.concurrent.TimeUnit

/**
 * Starts the program under Robolectric: App (the manifest's application) with the local REST
 * server from stubs/, then the launcher activity; follows the routing to the screen it reaches,
 * prints that screen's class and visible texts and writes its picture to target/screen.png.
 *
 *   mvn -B -q test -Dtest=StartProgram [-Dstart.user=EMAIL [-Dstart.permissions=denied]
 *       [-Dstart.terms=pending]]
 *
 * Without start.user nobody is signed in. With it, a user with that e-mail is stored as signed
 * in, with the permissions granted and the what's new, terms and privacy seen, unless the two
 * options ask otherwise. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The local REST server (stubs/localserver).
        LocalServer.start()
        // WorkManager starts from its content provider, which Robolectric doesn't install.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // The remote values that turn the terms and privacy screens on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SHOW_TERMS_OF_USE" to true, "SHOW_PRIVACY_AND_POLICY" to true))
        // Must run before the launcher is opened, because routing reads the stored user and
        // preferences.
        System.getProperty("start.user")?.let { signIn(app, it) }

        // The manifest must declare a launcher activity, or the !! fails.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen = open(launcher)
        // The launcher routes on after at least two seconds; each screen it opens is followed
        // until none opens for five seconds.
        var quietUntil = System.currentTimeMillis() + 5000
        // Each pass idles 100 ms of main-looper time. A newly started activity restarts the
        // five-second quiet window, so a launcher that routes after two seconds ends the run about
        // five seconds after its last open.
        while (System.currentTimeMillis() < quietUntil) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            // Takes the next started intent off Robolectric's queue, so each one is opened once.
            val next = shadowOf(app).nextStartedActivity ?: continue
            screen = open(next)
            quietUntil = System.currentTimeMillis() + 5000
        }

        println("Screen: ${screen.javaClass.name}")
        visibleTexts(screen.window.decorView).forEach { println("  $it") }
        val file = File("target/screen.png").absoluteFile
        screenshot(screen.window.decorView, file)
        println("Screenshot: $file")
    }

    private fun open(intent: android.content.Intent): Activity {
        // The intent needs an explicit component; a class that is not an Activity makes asSubclass
        // throw.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    // The state a finished sign-in leaves: the session saved and the user stored.
    private fun signIn(app: Application, email: String) {
        val koin = GlobalContext.get()
        val now = getNowMillis()
        val pending = System.getProperty("start.terms") == "pending"
        // start.terms=pending leaves an empty profile without acceptance dates, so the terms and
        // privacy screens can still come up.
        val profile = if (pending) UserProfile() else
            UserProfile(dateAcceptedTermsOfUse = now, dateAcceptedPrivacyPolicy = now)
        koin.get<PreferencesService>().run {
            save()
            markWhatsNewSeen()
        }
        runBlocking {
            // uid, id and email are all set to the given address.
            koin.get<UserService>().saveUser(User(uid = email, id = email, email = email, profile = profile))
        }
        // Permissions are granted unless start.permissions=denied, in which case routing sees them
        // missing.
        if (System.getProperty("start.permissions") != "denied") {
            shadowOf(app).grantPermissions(*getRequiredPermissions())
        }
    }

    /**
     * Depth-first in child order; a hidden view prunes its whole subtree, and blank texts are
     * skipped. Buttons are TextViews, so their labels are included.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    // The laid-out screen drawn from its views (solid backgrounds, images as frames, texts and
    // button frames): Robolectric's native graphics can't load the system fonts of this SDK here,
    // and has no Arm library, so View.draw would paint nothing.
    private fun screenshot(root: View, file: File) {
        // Set before any AWT object is created, so no display is needed.
        System.setProperty("java.awt.headless", "true")
        // Uses the root's laid-out size; a root that was never laid out has zero size, which
        // BufferedImage rejects.
        val image = BufferedImage(root.width, root.height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        graphics.color = Color.WHITE
        graphics.fillRect(0, 0, root.width, root.height)
        paint(root, graphics)
        file.parentFile.mkdirs()
        ImageIO.write(image, "png", file)
    }

    private fun paint(view: View, graphics: Graphics2D) {
        if (!view.isShown) return
        // Window coordinates, so every view is placed relative to the root at the origin of the
        // image.
        val (x, y) = IntArray(2).also { view.getLocationInWindow(it) }
        (view.background as? ColorDrawable)?.let {
            // Colour(int, true) keeps the alpha of the ARGB value, so translucent backgrounds
            // blend with what was already drawn.
            graphics.color = Color(it.color, true)
            graphics.fillRect(x, y, view.width, view.height)
        }
        // Buttons are filled with their tint (the theme's colour), images and progress framed.
        val tint = if (view is Button) view.backgroundTintList?.defaultColor else null
        if (tint != null) {
            graphics.color = Color(tint, true)
            graphics.fillRect(x, y, view.width, view.height)
        } else if (view is ImageView || view is ProgressBar || view is Button) {
            graphics.color = Color.GRAY
            // width-1 and height-1 keep the one-pixel outline inside the view's bounds.
            graphics.drawRect(x, y, view.width - 1, view.height - 1)
        }
        val layout = (view as? TextView)?.layout
        if (view is TextView && layout != null && view.text.isNotBlank()) {
            graphics.color = Color(view.currentTextColor, true)
            // textSize is in pixels, so the AWT font size matches the laid-out text.
            graphics.font = Font(Font.SANS_SERIF, Font.PLAIN, view.textSize.toInt())
            for (line in 0 until layout.lineCount) {
                // Each laid-out line is drawn on its own baseline, offset by padding and the
                // line's left edge; trimEnd drops the trailing space or newline the line range
                // includes.
                val text = view.text.substring(layout.getLineStart(line), layout.getLineEnd(line))
                graphics.drawString(
                    text.trimEnd(),
                    x + view.totalPaddingLeft + layout.getLineLeft(line).toInt(),
                    y + view.totalPaddingTop + layout.getLineBaseline(line)
                )
            }
        }
        // Children are painted after their parent, so they draw over its background.
        if (view is ViewGroup) (0 until view.childCount).forEach { paint(view.getChildAt(it), graphics) }
    }
}
