package base

import android.graphics.PixelFormat
import android.view.SurfaceView
import app.posture.scene.GdxScene
import com.badlogic.gdx.backends.android.AndroidApplication
import com.badlogic.gdx.utils.GdxNativesLoader

/**
 * A screen that shows a libGDX scene. The scene's view is the content view, unless the scene is
 * transparent: then it is drawn over the window and the screen places it itself.
 */
abstract class BaseActivity : AndroidApplication() {

    fun initScene(scene: GdxScene, config: TransitionConfig, transparent: Boolean) {
        if (transparent) {
            config.r = 8
            config.g = 8
            config.b = 8
            config.a = 8
        }
        // Where libGDX has no natives for the platform (a JVM test host), the screen still opens:
        // its views are made, and the scene is never drawn because no GL surface comes up.
        try {
            GdxNativesLoader.load()
        } catch (e: Throwable) {
            GdxNativesLoader.disableNativesLoading = true
        }
        val view = initializeForView(scene, config)
        if (transparent) {
            (view as? SurfaceView)?.apply {
                holder.setFormat(PixelFormat.TRANSLUCENT)
                if (scene.getRenderOrder() < 0) setZOrderMediaOverlay(true) else setZOrderOnTop(true)
            }
        } else {
            setContentView(view)
        }
    }
}
