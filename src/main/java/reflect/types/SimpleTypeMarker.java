/*
 * Marker extending KotlinTypeMarker; the captured and stub markers build on it.
 */
package reflect.types;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface SimpleTypeMarker extends KotlinTypeMarker {
}
