/*
 * initScene picks a GL view when EGL can be reached and openWithoutGl otherwise. It then sets that
 * view as content or, for a transparent scene, makes its surface translucent and layers it.
 */
package base

import android.graphics.PixelFormat
import android.view.SurfaceView
import app.posture.scene.GdxScene
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidApplicationLogger
import com.badlogic.gdx.backends.android.NoGlGraphics
import javax.microedition.khronos.egl.EGLContext

/**
 * A screen that shows a libGDX scene. The scene's view is the content view, unless the scene is
 * transparent: then it is drawn over the window and the screen places it itself.
 */
abstract class BaseActivity : AndroidApplication() {

    fun initScene(scene: GdxScene, config: TransitionConfig, transparent: Boolean) {
        if (transparent) {
            // Eight bits for each of red, green, blue and alpha, so the surface has an alpha
            // channel to be translucent with.
            config.r = 8
            config.g = 8
            config.b = 8
            config.a = 8
        }
        val view = if (hasEgl()) initializeForView(scene, config) else openWithoutGl(scene, config)
        if (transparent) {
            (view as? SurfaceView)?.apply {
                holder.setFormat(PixelFormat.TRANSLUCENT)
                if (scene.getRenderOrder() < 0) setZOrderMediaOverlay(true) else setZOrderOnTop(true)
            }
        } else {
            setContentView(view)
        }
    }

    /**
     * Any throwable while reaching EGL, such as a missing class on the host, counts as no EGL.
     */
    private fun hasEgl() = try {
        EGLContext.getEGL() != null
    } catch (e: Throwable) {
        false
    }

    /**
     * Where the host has no EGL (a JVM test host), the screen still opens with the scene's view,
     * libGDX's natives, input and audio, and the renderer's stand-in (NoGlGraphics).
     */
    private fun openWithoutGl(scene: GdxScene, config: AndroidApplicationConfiguration): android.view.View {
        // Natives load before anything else; graphics must exist before input, which takes
        // graphics.view.
        config.nativeLoader.load()
        listener = scene
        applicationLogger = AndroidApplicationLogger()
        graphics = NoGlGraphics(this, config)
        input = createInput(this, this, graphics.view, config)
        audio = createAudio(this, config)
        files = createFiles()
        return graphics.view
    }
}
