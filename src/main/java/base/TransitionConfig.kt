package base

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration

/**
 * The libGDX settings a scene screen starts its scene with.
 */
class TransitionConfig : AndroidApplicationConfiguration()
